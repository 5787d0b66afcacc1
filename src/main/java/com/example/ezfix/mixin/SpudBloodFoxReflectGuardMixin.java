/*
 * Prevents BloodFoxEvent.BloodPotatoOnHurt from running inside another call of itself on the same
 * thread. The head callback cancels the call if a per-thread flag is set, or else sets it. The
 * return callback resets the flag for the next event.
 */
package com.example.ezfix.mixin;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.dinzeer.spudiversity.event.compat.godfox.BloodFoxEvent", remap = false)
public abstract class SpudBloodFoxReflectGuardMixin {
    private static final ThreadLocal<Boolean> EZFIX$BF_HURT_IN_FLIGHT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "BloodPotatoOnHurt", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrant(LivingHurtEvent event, CallbackInfo ci) {
        if (EZFIX$BF_HURT_IN_FLIGHT.get()) {
            ci.cancel();
            // Skipping the set keeps the outer invocation's flag intact until that invocation
            // returns.
            return;
        }
        EZFIX$BF_HURT_IN_FLIGHT.set(Boolean.TRUE);
    }

    @Inject(method = "BloodPotatoOnHurt", at = @At("RETURN"), remap = false)
    private static void ezfix$clearFlag(LivingHurtEvent event, CallbackInfo ci) {
        EZFIX$BF_HURT_IN_FLIGHT.set(Boolean.FALSE);
    }
}
