package com.example.ezfix.mixin;

import com.Hileb.add_potion.common.world.ModTrades;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Null guard for add_potion's {@code ModTrades.FoodWithRandomEffectsForEmerald#m_213663_}.
 *
 * <p>When the offer is requested without an entity, no offer is built and {@code null}
 * is returned instead of running the original method.
 */
@Mixin(value = ModTrades.FoodWithRandomEffectsForEmerald.class, remap = false)
public abstract class AddPotionTradeMixin {

    @Inject(
            method = "m_213663_",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void ezfix$nullSafeOffer(Entity entity, RandomSource random, CallbackInfoReturnable<MerchantOffer> cir) {
        // Only a null entity is cancelled; any other entity runs the original method. The caller
        // then gets a null MerchantOffer instead of an offer.
        if (entity == null) {
            cir.setReturnValue(null);
        }
    }
}
