/*
 * Keeps RobeEvents.AttackEvent from recursing through the m_6469_ call it makes on the victim. A
 * per-thread flag is set for the length of that call. Any AttackEvent started meanwhile on the
 * same thread is cancelled at its head, and a further m_6469_ call reached while the flag is set
 * returns false without running.
 */
package com.example.ezfix.mixin;

import com.Polarice3.Goety.common.events.RobeEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RobeEvents.class, remap = false)
public abstract class GoetyRobeReflectGuardMixin {
    /**
     * Per-thread, so attack events handled on other threads are never blocked by this flag.
     */
    private static final ThreadLocal<Boolean> EZFIX$REFLECTING = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(method = "AttackEvent", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$skipReentrantReflection(LivingAttackEvent event, CallbackInfo ci) {
        if (EZFIX$REFLECTING.get()) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "AttackEvent",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z",
                    remap = false),
            remap = false
    )
    private static boolean ezfix$guardedReflect(LivingEntity victim, DamageSource source, float amount) {
        if (EZFIX$REFLECTING.get()) {
            return false;
        }
        EZFIX$REFLECTING.set(Boolean.TRUE);
        try {
            return victim.m_6469_(source, amount);
        } finally {
            // Cleared in finally so an exception from m_6469_ cannot leave every later attack
            // event on this thread cancelled.
            EZFIX$REFLECTING.set(Boolean.FALSE);
        }
    }
}
