/*
 * Times each ForgeHooks.onLivingHurt call by pushing a nanoTime stamp at HEAD and popping it at
 * RETURN, using a per-thread stack. Finished calls feed shared atomic counters that any thread may
 * update. The first call to return after the window has elapsed prints those counters and resets
 * them under a class lock. Because of this, a reported window lasts at least 30 seconds rather
 * than exactly 30.
 */
package com.example.ezfix.mixin;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Timing probe for {@code ForgeHooks.onLivingHurt}.
 *
 * <p>Every 30 seconds the call count, average and maximum duration and the number of
 * calls taking 10 ms or more are printed to stderr. When a single call takes 25 ms or
 * more, the current thread stack is dumped, at most once per minute.
 */
@Mixin(value = ForgeHooks.class, remap = false)
public abstract class DamagePerfProbeMixin {

    /**
     * This is a stack rather than a single slot, so a nested onLivingHurt on the same thread keeps
     * its own start time and pairs up last-in first-out.
     */
    private static final ThreadLocal<Deque<Long>> EZFIX$HURT_TIMERS = ThreadLocal.withInitial(ArrayDeque::new);
    private static final long WINDOW_MS = 30_000L;
    private static final long SLOW_THRESHOLD_MS = 25L;
    private static final long REPORT_COOLDOWN_MS = 60_000L;

    private static final AtomicLong EZFIX$COUNT = new AtomicLong();
    private static final AtomicLong EZFIX$TOTAL_NS = new AtomicLong();
    private static final AtomicLong EZFIX$MAX_NS = new AtomicLong();
    private static final AtomicLong EZFIX$SLOW_COUNT = new AtomicLong();
    private static volatile long EZFIX$WINDOW_START = System.currentTimeMillis();
    /**
     * Because this starts at 0, the first call taking 25 ms or more prints at once, since now
     * minus 0 exceeds the cooldown.
     */
    private static volatile long EZFIX$LAST_SLOW_REPORT = 0L;

    @Inject(method = "onLivingHurt(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;F)F",
            at = @At("HEAD"), remap = false)
    private static void ezfix$hurtStart(LivingEntity entity, DamageSource source, float amount,
                                        CallbackInfoReturnable<Float> cir) {
        EZFIX$HURT_TIMERS.get().push(System.nanoTime());
    }

    @Inject(method = "onLivingHurt(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;F)F",
            at = @At("RETURN"), remap = false)
    private static void ezfix$hurtEnd(LivingEntity entity, DamageSource source, float amount,
                                      CallbackInfoReturnable<Float> cir) {
        Deque<Long> stack = EZFIX$HURT_TIMERS.get();
        // If the HEAD hook left no stamp on this thread, pop would throw NoSuchElementException,
        // so the call is not counted.
        if (stack.isEmpty()) {
            return;
        }
        long start = stack.pop();
        long elapsedNs = System.nanoTime() - start;
        // Integer division truncates, so 24,999,999 ns becomes 24 ms. That call counts as slow (10
        // ms or more) but does not trigger the 25 ms stack dump.
        long elapsedMs = elapsedNs / 1_000_000L;
        EZFIX$COUNT.incrementAndGet();
        EZFIX$TOTAL_NS.addAndGet(elapsedNs);

        long max;
        // The loop ends once the stored max is at least elapsedNs or this thread has installed
        // elapsedNs, so concurrent updates never lower the max.
        while ((max = EZFIX$MAX_NS.get()) < elapsedNs && !EZFIX$MAX_NS.compareAndSet(max, elapsedNs)) {
            // retry
        }
        if (elapsedMs >= 10L) {
            EZFIX$SLOW_COUNT.incrementAndGet();
        }

        // Whenever any single hit crosses the threshold, dump the current thread stack. The
        // stack is captured AFTER the event dispatch returned, so it does not show the slow
        // call frame itself, only the call site.
        if (elapsedMs >= SLOW_THRESHOLD_MS) {
            long now = System.currentTimeMillis();
            if (now - EZFIX$LAST_SLOW_REPORT > REPORT_COOLDOWN_MS) {
                EZFIX$LAST_SLOW_REPORT = now;
                System.err.println("[ezfix-perf] SLOW LivingHurtEvent: " + elapsedMs + " ms. Thread stack of the hot path:");
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    System.err.println("      at " + frame);
                }
            }
        }

        long now = System.currentTimeMillis();
        if (now - EZFIX$WINDOW_START >= WINDOW_MS) {
            synchronized (DamagePerfProbeMixin.class) {
                // The condition is checked again under the lock, so only one thread reports and
                // resets a window when several pass the outer check together.
                if (now - EZFIX$WINDOW_START >= WINDOW_MS) {
                    long count = EZFIX$COUNT.getAndSet(0L);
                    long total = EZFIX$TOTAL_NS.getAndSet(0L);
                    long maxNs = EZFIX$MAX_NS.getAndSet(0L);
                    long slow = EZFIX$SLOW_COUNT.getAndSet(0L);
                    // This check avoids dividing by zero. For example, a total of 45,000,000 ns
                    // over 3 calls prints avg_ms=15.00.
                    if (count > 0) {
                        System.err.println("[ezfix-perf] LivingHurtEvent stats (last 30s): count=" + count
                                + " avg_ms=" + String.format("%.2f", (total / 1e6) / count)
                                + " max_ms=" + (maxNs / 1_000_000L) + " slow(>=10ms)=" + slow);
                    }
                    // The window restarts from this call's time, so the next report needs another
                    // full 30 seconds after this one.
                    EZFIX$WINDOW_START = now;
                }
            }
        }
    }
}
