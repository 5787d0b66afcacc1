// Stand-in for Traveloptics' lightning sandstorm projectile: its impact adds spark particles to its level.
package com.gametechbc.traveloptics.entity.projectiles.lightning_sandstorm_projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LightningSandstormPierceProjectileEntity extends Entity {
    public LightningSandstormPierceProjectileEntity(Level level) {
        super(level);
    }

    public void spawnImpactParticles(Vec3 pos) {
        for (int i = 0; i < 8; i++) {
            m_9236_().addParticle(ParticleTypes.ELECTRIC_SPARK, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0.1 * i, 0);
        }
    }
}
