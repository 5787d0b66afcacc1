// Stand-in for Minecraft 1.20.1's mob effect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // a plain effect has no attribute modifiers
    }
}
