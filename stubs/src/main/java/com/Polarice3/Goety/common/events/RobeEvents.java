// Stand-in for Goety's robe events: an attacked wearer reflects the damage to the attacker.
package com.Polarice3.Goety.common.events;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class RobeEvents {
    public static void AttackEvent(LivingAttackEvent event) {
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            attacker.m_6469_(new DamageSource(event.getEntity()), event.getAmount());
        }
    }
}
