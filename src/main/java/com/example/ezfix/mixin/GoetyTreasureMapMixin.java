/*
 * Short-circuits m_213663_ on TreasureMapForEmeralds when the entity argument is null, giving a
 * null MerchantOffer without running the method body; a non-null entity leaves the method
 * untouched.
 */
package com.example.ezfix.mixin;

import com.Polarice3.Goety.utils.ModTradeUtil;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModTradeUtil.TreasureMapForEmeralds.class, remap = false)
public abstract class GoetyTreasureMapMixin {
    @Inject(method = "m_213663_", at = @At("HEAD"), cancellable = true, remap = false)
    private void ezfix$nullSafeOffer(Entity entity, RandomSource random,
                                     CallbackInfoReturnable<MerchantOffer> cir) {
        if (entity == null) {
            // Setting the return value cancels the call, which the cancellable flag permits.
            cir.setReturnValue(null);
        }
    }
}
