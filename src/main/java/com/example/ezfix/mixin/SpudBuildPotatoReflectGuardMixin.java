/*
 * Stops BuildPotato.OnLivingHurt from re-entering itself on one thread. A thread-local boolean is
 * set when a call starts and reset when it returns. A call that begins while the boolean is true
 * is cancelled before any of its body runs.
 */
package com.example.ezfix.mixin;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.dinzeer.spudiversity.item.curios.BuildPotato", remap = false)
public abstract class SpudBuildPotatoReflectGuardMixin {
    private static final ThreadLocal<Boolean> EZFIX$BP_HURT_IN_FLIGHT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "OnLivingHurt", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrant(LivingHurtEvent event, CallbackInfo ci) {
        if (EZFIX$BP_HURT_IN_FLIGHT.get()) {
            ci.cancel();
            // The flag stays true here; only the outermost call, still running, resets it.
            return;
        }
        EZFIX$BP_HURT_IN_FLIGHT.set(Boolean.TRUE);
    }

    @Inject(method = "OnLivingHurt", at = @At("RETURN"), remap = false)
    private static void ezfix$clearFlag(LivingHurtEvent event, CallbackInfo ci) {
        EZFIX$BP_HURT_IN_FLIGHT.set(Boolean.FALSE);
    }
}
