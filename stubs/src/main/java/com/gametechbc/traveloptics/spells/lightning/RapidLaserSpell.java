// Stand-in for Traveloptics' rapid laser spell, built against Cataclysm's older laser constructor.
package com.gametechbc.traveloptics.spells.lightning;

import com.github.L_Ender.cataclysm.entity.projectile.Laser_Beam_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RapidLaserSpell {
    public void spawnLaserBeam(Level level, LivingEntity caster, float damage, float speed) {
        Vec3 view = caster.m_20252_(1.0F);
        // Uses the three-speed constructor, which throws, so no beam is ever added.
        level.m_7967_(new Laser_Beam_Entity(ModEntities.LASER_BEAM.get(), caster, caster.m_20185_(),
                caster.m_20186_() + caster.m_20192_(), caster.m_20189_(), view.f_82479_ * speed, view.f_82480_ * speed,
                view.f_82481_ * speed, damage, level));
    }
}
