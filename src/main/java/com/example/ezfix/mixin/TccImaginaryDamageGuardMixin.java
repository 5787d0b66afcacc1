/*
 * Guards TccAttributeEvents.applyImaginaryDamage against recursion through the m_6469_ call it
 * makes. That call is bracketed by EzfixRecursionGuard.beginImaginaryDamage and
 * endImaginaryDamage. While isImaginaryDamageInFlight reports true, a new applyImaginaryDamage
 * returns false at its head, and an inner m_6469_ call is skipped with false.
 */
package com.example.ezfix.mixin;

import com.example.ezfix.util.EzfixRecursionGuard;
import com.xlxyvergil.tcc.event.TccAttributeEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TccAttributeEvents.class, remap = false)
public abstract class TccImaginaryDamageGuardMixin {
    @Inject(method = "applyImaginaryDamage", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrantApply(LivingEntity entity, DamageSource source, float amount,
                                                 CallbackInfoReturnable<Boolean> cir) {
        if (EzfixRecursionGuard.isImaginaryDamageInFlight()) {
            // The same guard is read by the MetaMorph redirect, so one shared state gates both
            // entry points.
            cir.setReturnValue(false);
        }
    }

    @Redirect(
            method = "applyImaginaryDamage",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z",
                    remap = false),
            remap = false
    )
    private static boolean ezfix$guardedHurt(LivingEntity victim, DamageSource source, float amount) {
        if (EzfixRecursionGuard.isImaginaryDamageInFlight()) {
            return false;
        }
        EzfixRecursionGuard.beginImaginaryDamage();
        try {
            return victim.m_6469_(source, amount);
        } finally {
            // In finally, so an exception from m_6469_ still reaches endImaginaryDamage and the
            // guard does not stay set.
            EzfixRecursionGuard.endImaginaryDamage();
        }
    }
}
