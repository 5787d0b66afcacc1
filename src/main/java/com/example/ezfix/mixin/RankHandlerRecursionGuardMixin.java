/*
 * Keeps RankHandler.OnHurtEntity from running nested inside itself on one thread. The HEAD
 * callback sets a per-thread flag, or cancels the call if the flag is already set. The RETURN
 * callback clears the flag, so only the outermost call's body runs.
 */
package com.example.ezfix.mixin;

import com.dinzeer.slashblade_useful_addon.events.RankHandler;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RankHandler.class, remap = false)
public abstract class RankHandlerRecursionGuardMixin {
    private static final ThreadLocal<Boolean> EZFIX$RANK_HURT_IN_FLIGHT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "OnHurtEntity", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrantRankHurt(LivingHurtEvent event, CallbackInfo ci) {
        if (EZFIX$RANK_HURT_IN_FLIGHT.get()) {
            ci.cancel();
            // Returns without touching the flag, which still belongs to the outer call in
            // progress.
            return;
        }
        EZFIX$RANK_HURT_IN_FLIGHT.set(Boolean.TRUE);
    }

    @Inject(method = "OnHurtEntity", at = @At("RETURN"), remap = false)
    private static void ezfix$clearRankHurtFlag(LivingHurtEvent event, CallbackInfo ci) {
        EZFIX$RANK_HURT_IN_FLIGHT.set(Boolean.FALSE);
    }
}
