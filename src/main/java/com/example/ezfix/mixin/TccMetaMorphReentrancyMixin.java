/*
 * Redirects the call from MetaMorph.onLivingHurt to TccAttributeEvents.applyImaginaryDamage. The
 * call is skipped, reporting false, while EzfixRecursionGuard.isImaginaryDamageInFlight is true;
 * otherwise it proceeds unchanged. The guard is the same one the applyImaginaryDamage mixin sets
 * around its m_6469_ call, so onLivingHurt reached during that bracket starts no further pass.
 */
package com.example.ezfix.mixin;

import com.example.ezfix.util.EzfixRecursionGuard;
import com.xlxyvergil.tcc.event.TccAttributeEvents;
import com.xlxyvergil.tcc.items.curios.MetaMorph;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = MetaMorph.class, remap = false)
public abstract class TccMetaMorphReentrancyMixin {
    @Redirect(
            method = "onLivingHurt",
            at = @At(value = "INVOKE",
                    target = "Lcom/xlxyvergil/tcc/event/TccAttributeEvents;applyImaginaryDamage(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;F)Z",
                    remap = false),
            remap = false
    )
    private static boolean ezfix$skipReentrantApply(LivingEntity victim, DamageSource source, float amount) {
        if (EzfixRecursionGuard.isImaginaryDamageInFlight()) {
            return false;
        }
        return TccAttributeEvents.applyImaginaryDamage(victim, source, amount);
    }
}
