/*
 * Redirects the m_22118_ call in SinfireEmbraceEffect.m_6385_. If m_22111_ already finds an entry
 * for the modifier's m_22209_ value, nothing is done; otherwise m_22125_ is called instead. An
 * IllegalArgumentException from that call is swallowed when the lookup finds an entry afterwards,
 * and rethrown when it still finds none.
 */
package com.example.ezfix.mixin;

import com.rinko1231.peyroscythe.effect.SinfireEmbraceEffect;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SinfireEmbraceEffect.class, remap = false)
public abstract class PeyroSinfireModifierMixin {
    @Redirect(
            method = "m_6385_",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/ai/attributes/AttributeInstance;m_22118_(Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;)V"),
            remap = false
    )
    private void ezfix$skipDuplicateModifier(AttributeInstance instance, AttributeModifier modifier) {
        if (instance.m_22111_(modifier.m_22209_()) != null) return;
        try {
            instance.m_22125_(modifier);
        } catch (IllegalArgumentException duplicate) {
            if (instance.m_22111_(modifier.m_22209_()) == null) throw duplicate;
        }
    }
}
