package com.example.ezfix.mixin;

import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.util.KnockBacks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Null guard for SlashBlade's {@code EntityDrive#m_7380_} (writing entity extra data).
 *
 * <p>The {@code KnockBacks.ordinal()} call in that method is redirected so that a
 * {@code null} knockback is saved as the ordinal of the first constant instead of
 * throwing.
 */
@Mixin(value = EntityDrive.class, remap = false)
public abstract class EntityDriveSaveNpeMixin {

    @Redirect(method = "m_7380_",
            at = @At(value = "INVOKE",
                    target = "Lmods/flammpfeil/slashblade/util/KnockBacks;ordinal()I",
                    remap = false),
            remap = false)
    private int ezfix$defaultOrdinal(KnockBacks knockBacks) {
        // Only a null knockback takes this branch. Any other value keeps its own ordinal.
        if (knockBacks == null) {
            KnockBacks[] values = KnockBacks.values();
            // The first enum constant's ordinal is 0, so a null is written as 0 either way.
            return values.length > 0 ? values[0].ordinal() : 0;
        }
        return knockBacks.ordinal();
    }
}
