// Stand-in for Peyro Scythe's Sinfire Embrace effect: adds its attack damage modifier.
package com.rinko1231.peyroscythe.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SinfireEmbraceEffect extends MobEffect {
    public static final UUID MODIFIER_ID = UUID.fromString("5d3c2a3e-8b1f-4c55-9a0e-7f1e6b2c9d41");

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        AttributeInstance damage = attributes.m_22146_(Attributes.ATTACK_DAMAGE);
        damage.m_22118_(new AttributeModifier(MODIFIER_ID, 2.0D * (amplifier + 1)));
    }
}
