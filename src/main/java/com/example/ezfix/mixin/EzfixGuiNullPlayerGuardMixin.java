package com.example.ezfix.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skip in-world HUD rendering when the player is not yet available.
 *
 * <p>{@code Gui#m_280421_} is cancelled while a level is loaded
 * ({@code f_91073_ != null}) but the local player is still {@code null}
 * ({@code f_91074_ == null}).
 */
@Mixin(value = Gui.class, remap = false)
public abstract class EzfixGuiNullPlayerGuardMixin {

    @Inject(
            method = "m_280421_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$skipRenderWhenPlayerMissing(CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // Both conditions are needed. With no level loaded the HUD renders as normal, and the
        // render is cancelled only while a level exists without a player.
        if (mc.f_91073_ != null && mc.f_91074_ == null) {
            ci.cancel();
        }
    }
}
