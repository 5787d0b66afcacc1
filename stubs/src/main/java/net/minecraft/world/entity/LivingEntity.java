// Stand-in for Minecraft 1.20.1's living entity: health, attributes, and hurt through Forge's attack and hurt events.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class LivingEntity extends Entity {
    private final AttributeMap attributes =
            new AttributeMap(new AttributeSupplier(new HashMap<>(Map.of(Attributes.ATTACK_DAMAGE, new AttributeInstance(1.0D)))));
    private float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    /**
     * Unlike Minecraft, cancelling the attack event stops nothing, armor is skipped, health is not
     * clamped, and true is returned.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount));
        float damage = ForgeHooks.onLivingHurt(this, source, amount);
        health -= damage;
        return true;
    }
}
