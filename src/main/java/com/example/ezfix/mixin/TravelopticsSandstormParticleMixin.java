/*
 * Keeps impact particle spawning for the sandstorm pierce projectile on the side where m_5776_
 * reports true, cancelling the call at its head everywhere else.
 */
package com.example.ezfix.mixin;

import com.gametechbc.traveloptics.entity.projectiles.lightning_sandstorm_projectile.LightningSandstormPierceProjectileEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips {@code spawnImpactParticles} of {@code LightningSandstormPierceProjectileEntity} whenever the
 * projectile is not on the client side.
 */
@Mixin(value = LightningSandstormPierceProjectileEntity.class, remap = false)
public abstract class TravelopticsSandstormParticleMixin {

    @Inject(
        method = "spawnImpactParticles",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void ezfix$skipParticlesOnServer(Vec3 pos, CallbackInfo ci) {
        // The double cast through Object lets the mixin reach the entity's m_9236_, since at
        // runtime this is the projectile itself.
        Level level = ((Entity) (Object) this).m_9236_();
        // A null level does not cancel, so the original method runs.
        if (level != null && !level.m_5776_()) ci.cancel();
    }
}
