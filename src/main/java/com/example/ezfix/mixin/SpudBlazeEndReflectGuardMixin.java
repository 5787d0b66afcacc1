/*
 * Blocks re-entrant calls to BlazeEnd.onLivingHurt on the same thread. A thread-local flag is
 * raised at method entry and lowered at return. An invocation that starts while it is raised is
 * cancelled at its head.
 */
package com.example.ezfix.mixin;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.dinzeer.spudiversity.effect.BlazeEnd", remap = false)
public abstract class SpudBlazeEndReflectGuardMixin {
    private static final ThreadLocal<Boolean> EZFIX$BE_HURT_IN_FLIGHT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "onLivingHurt", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrant(LivingHurtEvent event, CallbackInfo ci) {
        if (EZFIX$BE_HURT_IN_FLIGHT.get()) {
            ci.cancel();
            // Leaving the flag set here matters, because the outer call's return is what lowers
            // it.
            return;
        }
        EZFIX$BE_HURT_IN_FLIGHT.set(Boolean.TRUE);
    }

    @Inject(method = "onLivingHurt", at = @At("RETURN"), remap = false)
    private static void ezfix$clearFlag(LivingHurtEvent event, CallbackInfo ci) {
        EZFIX$BE_HURT_IN_FLIGHT.set(Boolean.FALSE);
    }
}
