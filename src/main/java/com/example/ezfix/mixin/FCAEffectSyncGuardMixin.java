package com.example.ezfix.mixin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ConcurrentModificationException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Suppress a ConcurrentModificationException coming out of
 * {@code ServerPlayer.m_141973_} when it is called from {@code FCAEntityHelper.syncEffect}.
 *
 * <p>Both overloads are invoked through reflection. A ConcurrentModificationException
 * thrown by the call is swallowed; any other failure of the call is rethrown wrapped in
 * a RuntimeException. If the method cannot be found or accessed, the call is skipped.
 */
@Mixin(targets = "com.inolia_zaicek.flame_chase_artifacts.util.FCAEntityHelper", remap = false)
public abstract class FCAEffectSyncGuardMixin {

    /**
     * Cached after the first successful lookup. A failed lookup caches nothing and is retried on
     * the next call.
     */
    private static volatile Method EZFIX$ATTRIBUTE_SYNC;
    private static volatile Method EZFIX$ATTRIBUTE_SYNC_NO_ARGS;

    @Redirect(
            method = "syncEffect",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;m_141973_(Lnet/minecraft/world/effect/MobEffectInstance;ZLnet/minecraft/world/entity/Entity;)V",
                    remap = false
            ),
            require = 0,
            remap = false
    )
    private static void ezfix$safeAttributeSync(ServerPlayer player, MobEffectInstance effect, boolean flag, Entity source) {
        // getMethod finds public methods only, including inherited ones, so a non-public m_141973_
        // counts as not present.
        try {
            Method m = EZFIX$ATTRIBUTE_SYNC;
            if (m == null) {
                m = ServerPlayer.class.getMethod("m_141973_", MobEffectInstance.class, boolean.class, Entity.class);
                EZFIX$ATTRIBUTE_SYNC = m;
            }
            m.invoke(player, effect, flag, source);
        } catch (NoSuchMethodException ignored) {
            // Method not present; the call is skipped.
        } catch (InvocationTargetException e) {
            // Only a ConcurrentModificationException is dropped. The effect sync for that call is
            // then simply not completed.
            if (e.getCause() instanceof ConcurrentModificationException) {
                // Swallowed.
            } else {
                // Rethrow the actual cause to avoid silently capturing non-CME crashes.
                throw new RuntimeException(e.getCause());
            }
        } catch (IllegalAccessException ignored) {
            // Not expected for a public method; the call is skipped.
        }
    }

    /**
     * With require = 0 on both redirects, whichever overload syncEffect actually calls is covered
     * and the other applies nowhere.
     */
    @Redirect(
            method = "syncEffect",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;m_141973_()V",
                    remap = false
            ),
            require = 0,
            remap = false
    )
    private static void ezfix$safeAttributeSyncNoArgs(ServerPlayer player) {
        try {
            Method m = EZFIX$ATTRIBUTE_SYNC_NO_ARGS;
            if (m == null) {
                m = ServerPlayer.class.getMethod("m_141973_");
                EZFIX$ATTRIBUTE_SYNC_NO_ARGS = m;
            }
            m.invoke(player);
        } catch (NoSuchMethodException ignored) {
            // Method not present; the call is skipped.
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof ConcurrentModificationException) {
                // Swallowed.
            } else {
                // Wrapped, so callers see a RuntimeException whose cause is the original failure,
                // not the original type.
                throw new RuntimeException(e.getCause());
            }
        } catch (IllegalAccessException ignored) {
            // Not expected for a public method; the call is skipped.
        }
    }
}
