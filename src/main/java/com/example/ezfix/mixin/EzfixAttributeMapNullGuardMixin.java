/*
 * Cancels six AttributeMap lookups with a neutral result whenever the supplier field, read by
 * reflection from the map instance, is null. Each guard runs at method HEAD and calls
 * ezfix$supplierMissing afresh, so the result reflects the field at that moment. The Field object
 * is resolved once and then shared by all maps through a volatile static.
 */
package com.example.ezfix.mixin;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Null guards for Minecraft's AttributeMap when its internal supplier field
 * ({@code f_22141_}) is {@code null}.
 *
 * <p>In that case the guarded lookups return an empty default ({@code null},
 * {@code false} or {@code 0.0}) instead of running the original method. If the field
 * cannot be read, the original methods run unchanged.
 */
@Mixin(value = AttributeMap.class, remap = false)
public abstract class EzfixAttributeMapNullGuardMixin {
    // The supplier field, looked up by reflection once and cached.
    private static volatile Field EZFIX$SUPPLIER_FIELD;

    private boolean ezfix$supplierMissing() {
        try {
            Field f = EZFIX$SUPPLIER_FIELD;
            // Two threads may both resolve the field on first use. Each stores an equivalent
            // Field, so the race only costs a repeated lookup.
            if (f == null) {
                // The lookup needs the exact runtime field name f_22141_. If no field has that
                // name, the catch below applies.
                f = AttributeMap.class.getDeclaredField("f_22141_");
                // This lets get succeed whatever access modifier the field has.
                f.setAccessible(true);
                EZFIX$SUPPLIER_FIELD = f;
            }
            // this is the AttributeMap the hook runs in, so the read sees that map's own supplier.
            return f.get(this) == null;
        } catch (Throwable t) {
            // Any failure, including access being denied by setAccessible, reports the supplier as
            // present, so the guards stay inactive.
            return false;
        }
    }

    @Inject(
            method = "m_22146_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$getInstanceGuard(Attribute attribute, CallbackInfoReturnable<AttributeInstance> cir) {
        if (ezfix$supplierMissing()) {
            // Callers receive null in place of an AttributeInstance.
            cir.setReturnValue(null);
        }
    }

    @Inject(
            method = "m_22171_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$hasAttributeGuard(Attribute attribute, CallbackInfoReturnable<Boolean> cir) {
        if (ezfix$supplierMissing()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "m_22154_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$hasModifierGuard(Attribute attribute, UUID uuid, CallbackInfoReturnable<Boolean> cir) {
        if (ezfix$supplierMissing()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "m_22181_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$getValueGuard(Attribute attribute, CallbackInfoReturnable<Double> cir) {
        if (ezfix$supplierMissing()) {
            // All three double-valued guards return a flat 0.0D, whatever the attribute.
            cir.setReturnValue(0.0D);
        }
    }

    @Inject(
            method = "m_22185_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$getBaseValueGuard(Attribute attribute, CallbackInfoReturnable<Double> cir) {
        if (ezfix$supplierMissing()) {
            cir.setReturnValue(0.0D);
        }
    }

    @Inject(
            method = "m_22173_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$getModifierValueGuard(Attribute attribute, UUID uuid, CallbackInfoReturnable<Double> cir) {
        if (ezfix$supplierMissing()) {
            cir.setReturnValue(0.0D);
        }
    }
}
