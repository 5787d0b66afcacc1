/*
 * Guards InvisibleWaiting.LivingHurt against nested invocation on the same thread. Its head
 * callback cancels the call when a thread-local flag is already true, and otherwise sets it. Its
 * return callback clears the flag afterwards.
 */
package com.example.ezfix.mixin;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.dinzeer.spudiversity.effect.InvisibleWaiting", remap = false)
public abstract class SpudiversityInvisibleWaitingGuardMixin {
    private static final ThreadLocal<Boolean> EZFIX$IW_HURT_IN_FLIGHT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "LivingHurt", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrantLivingHurt(LivingHurtEvent event, CallbackInfo ci) {
        if (EZFIX$IW_HURT_IN_FLIGHT.get()) {
            ci.cancel();
            // The nested call returns early so that it neither runs the body nor resets the outer
            // call's flag.
            return;
        }
        EZFIX$IW_HURT_IN_FLIGHT.set(Boolean.TRUE);
    }

    @Inject(method = "LivingHurt", at = @At("RETURN"), remap = false)
    private static void ezfix$clearLivingHurtFlag(LivingHurtEvent event, CallbackInfo ci) {
        EZFIX$IW_HURT_IN_FLIGHT.set(Boolean.FALSE);
    }
}
