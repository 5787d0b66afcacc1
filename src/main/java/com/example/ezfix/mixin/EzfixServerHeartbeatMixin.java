package com.example.ezfix.mixin;

import com.example.ezfix.util.EzfixMonitor;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server tick heartbeat. Stamped at the end of every {@code MinecraftServer#m_5703_}
 * call, together with a tick counter. The stamp is reset to {@code 0} when
 * {@code m_7041_} or {@code m_7570_} starts, so a stopped server is not reported as
 * a frozen one.
 */
@Mixin(value = MinecraftServer.class, remap = false)
public abstract class EzfixServerHeartbeatMixin {
    /**
     * At TAIL, so a tick that throws leaves the stamp at the last completed tick.
     */
    @Inject(method = "m_5703_", at = @At("TAIL"), remap = false)
    private void ezfix$serverTickHeartbeat(BooleanSupplier hasTime, CallbackInfo ci) {
        EzfixMonitor.serverHeartbeatMillis = System.currentTimeMillis();
        EzfixMonitor.serverTicks += 1;
    }

    @Inject(method = "m_7041_", at = @At("HEAD"), remap = false)
    private void ezfix$serverStopped(CallbackInfo ci) {
        // Reset at HEAD, before the stop work runs, so time spent shutting down is never measured
        // as a stalled tick.
        EzfixMonitor.serverHeartbeatMillis = 0L;
    }

    @Inject(method = "m_7570_", at = @At("HEAD"), remap = false)
    private void ezfix$serverHalted(boolean wait, CallbackInfo ci) {
        EzfixMonitor.serverHeartbeatMillis = 0L;
    }
}
