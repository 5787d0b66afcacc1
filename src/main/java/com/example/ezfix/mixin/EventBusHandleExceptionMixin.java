package com.example.ezfix.mixin;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IEventListener;

import org.apache.logging.log4j.LogManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces {@link net.minecraftforge.eventbus.EventBus#handleException}.
 *
 * <p>The original method is always cancelled. The listener exception is logged through
 * log4j; if logging itself fails, both the logging failure and the original exception
 * are printed to {@code System.err}.
 */
@Mixin(value = EventBus.class, remap = false)
public abstract class EventBusHandleExceptionMixin {

    @Inject(
            method = "handleException",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$safeHandleException(
            IEventBus bus,
            Event event,
            IEventListener[] listeners,
            int index,
            Throwable throwable,
            CallbackInfo ci
    ) {
        // Cancelled before logging, so the original handler never runs, even when logging fails
        // below.
        ci.cancel();
        try {
            // log4j treats the trailing Throwable, beyond the two {} placeholders, as the logged
            // exception, so its stack trace is kept.
            LogManager.getLogger(EventBus.class).error(
                    "EventBus listener exception at index {} for event {}",
                    index, event, throwable
            );
        } catch (Throwable logFailure) {
            // Even if log4j itself fails, the original listener exception
            // must not be silently swallowed.
            System.err.println("[ezfix] Intercepted EventBus error-logging failure (log4j class-loading conflict):");
            logFailure.printStackTrace(System.err);
            System.err.println("[ezfix] Original listener exception:");
            // The listener exception is only printed here, never rethrown.
            throwable.printStackTrace(System.err);
        }
    }
}
