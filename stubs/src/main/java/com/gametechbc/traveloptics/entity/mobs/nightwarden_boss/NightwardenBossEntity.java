// Stand-in for Traveloptics' Nightwarden boss: its tick adds a ring particle.
package com.gametechbc.traveloptics.entity.mobs.nightwarden_boss;

import com.buldog.compatfix.CompatRingData;
import com.github.L_Ender.cataclysm.client.particle.RingParticle;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class NightwardenBossEntity extends LivingEntity {
    public NightwardenBossEntity(Level level) {
        super(level);
    }

    public void m_8119_() {
        // Ten arguments reach the throwing constructor, so every tick throws here.
        m_9236_().addParticle(new CompatRingData(0.0F, 1.57F, 40, 0.5F, 6.0F, 0.1F, 0.25F, 1.5F, true,
                RingParticle.EnumRingBehavior.GROW), m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
    }
}
