package com.example.ezfix.mixin;

import com.example.ezfix.util.EzfixMonitor;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client render heartbeat; mirror of {@link EzfixServerHeartbeatMixin}. At the end of
 * every {@code Minecraft#m_91383_} call the current time is stamped into
 * {@link EzfixMonitor#renderHeartbeatMillis} and the frame counter is incremented.
 */
@Mixin(value = Minecraft.class, remap = false)
public abstract class EzfixRenderHeartbeatMixin {
    /**
     * At TAIL, so a call that throws leaves the stamp and the counter at the last completed call.
     */
    @Inject(method = "m_91383_", at = @At("TAIL"), remap = false)
    private void ezfix$renderFrameHeartbeat(CallbackInfo ci) {
        EzfixMonitor.renderHeartbeatMillis = System.currentTimeMillis();
        // A plain read-modify-write on a field of EzfixMonitor.
        EzfixMonitor.renderFrames += 1;
    }
}
