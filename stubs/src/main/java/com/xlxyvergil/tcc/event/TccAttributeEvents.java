// Stand-in for TCC's attribute events: imaginary damage hurts the victim.
package com.xlxyvergil.tcc.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class TccAttributeEvents {
    public static boolean applyImaginaryDamage(LivingEntity entity, DamageSource source, float amount) {
        return entity.m_6469_(source, amount);
    }
}
