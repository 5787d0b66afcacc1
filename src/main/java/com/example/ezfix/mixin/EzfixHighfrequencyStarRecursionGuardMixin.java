package com.example.ezfix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Re-entrancy guard for the static {@code onDoingSlash(DoSlashEvent)} in
 * {@code com.yakumosakura.yakumoblade.specialeffects.starSE.Highfrequency}.
 *
 * <p>A {@link ThreadLocal} flag is set on entry; a nested call on the same thread while
 * the flag is set is cancelled. The flag is cleared when the outer call returns.
 */
@Mixin(targets = "com.yakumosakura.yakumoblade.specialeffects.starSE.Highfrequency", remap = false)
public abstract class EzfixHighfrequencyStarRecursionGuardMixin {

    @Unique
    private static final ThreadLocal<Boolean> EZFIX$HF_STAR_SLASH_GUARD = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Inject(
            method = "onDoingSlash(Lmods/flammpfeil/slashblade/event/SlashBladeEvent$DoSlashEvent;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void ezfix$guardOnDoingSlash(CallbackInfo ci) {
        // A nested call cancelled here returns before the RETURN injection. The flag therefore
        // stays set until the outer call finishes.
        if (Boolean.TRUE.equals(EZFIX$HF_STAR_SLASH_GUARD.get())) {
            ci.cancel();
            return;
        }
        EZFIX$HF_STAR_SLASH_GUARD.set(Boolean.TRUE);
    }

    @Inject(
            method = "onDoingSlash(Lmods/flammpfeil/slashblade/event/SlashBladeEvent$DoSlashEvent;)V",
            at = @At("RETURN"),
            remap = false
    )
    private static void ezfix$clearGuard(CallbackInfo ci) {
        // remove() drops this thread's value, so the next get() sees the initial FALSE again.
        EZFIX$HF_STAR_SLASH_GUARD.remove();
    }
}
