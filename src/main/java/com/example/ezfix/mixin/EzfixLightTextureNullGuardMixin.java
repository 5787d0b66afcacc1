package com.example.ezfix.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Null guards for {@link LightTexture} while the local player ({@code f_91074_}) is
 * {@code null}.
 *
 * <ul>
 *   <li>{@code m_234316_} returns {@code 1.0f} instead of running.</li>
 *   <li>{@code m_109881_} (the light texture update) is skipped.</li>
 * </ul>
 *
 * <p>When the player is present, both methods run unchanged.
 */
@Mixin(value = LightTexture.class, remap = false)
public abstract class EzfixLightTextureNullGuardMixin {

    /**
     * Static, like its target, and checked on every call. The guard ends as soon as f_91074_ is
     * set.
     */
    @Inject(method = "m_234316_", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ezfix$getBrightnessGuard(DimensionType type, int lightLevel, CallbackInfoReturnable<Float> cir) {
        // No local player yet: report full brightness.
        if (Minecraft.m_91087_().f_91074_ == null) {
            cir.setReturnValue(1.0F);
        }
    }

    /**
     * Cancelling here leaves the light texture as it was until the player appears.
     */
    @Inject(method = "m_109881_", at = @At("HEAD"), cancellable = true, remap = false)
    private void ezfix$updateLightTextureGuard(float partialTick, CallbackInfo ci) {
        // No local player yet: skip the light texture update.
        if (Minecraft.m_91087_().f_91074_ == null) {
            ci.cancel();
        }
    }
}
