package com.example.ezfix.mixin;

import com.dinzeer.yamazakura.util.VillagerSlashBladeListing;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Yamazakura's {@code VillagerSlashBladeListing} return no offer when the trader entity is
 * null, before the original offer code runs.
 */
@Mixin(value = VillagerSlashBladeListing.class, remap = false)
public abstract class YamazakuraTradeMixin {

    @Inject(method = "m_213663_", at = @At("HEAD"), cancellable = true, remap = false)
    private void ezfix$nullSafeOffer(Entity pTrader, RandomSource pRandom, CallbackInfoReturnable<MerchantOffer> cir) {
        // Setting the return value cancels the listing before its own code can use the trader;
        // callers get null as no offer, and a non-null trader runs unchanged.
        if (pTrader == null) cir.setReturnValue(null);
    }
}
