/*
 * Makes m_7307_ on the Owned entity class return false at once for a null entity, so its body
 * never runs with a null argument; a non-null argument passes through unchanged.
 */
package com.example.ezfix.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.Polarice3.Goety.common.entities.neutral.Owned", remap = false)
public abstract class GoetyOwnedNullTargetGuardMixin {
    @Inject(method = "m_7307_", at = @At("HEAD"), cancellable = true, remap = false)
    private void ezfix$nullTargetGuard(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity == null) {
            cir.setReturnValue(false);
        }
    }
}
