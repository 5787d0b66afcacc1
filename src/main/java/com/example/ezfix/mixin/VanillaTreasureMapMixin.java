package com.example.ezfix.mixin;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the vanilla treasure map trade listing return no offer when the trader entity is null,
 * before the original offer code runs.
 */
@Mixin(targets = "net.minecraft.world.entity.npc.VillagerTrades$TreasureMapForEmeralds", remap = false)
public abstract class VanillaTreasureMapMixin {

    @Inject(method = "m_213663_", at = @At("HEAD"), cancellable = true, remap = false)
    private void ezfix$nullSafeOffer(Entity entity, RandomSource random, CallbackInfoReturnable<MerchantOffer> cir) {
        // Setting a return value on this cancellable injection ends the method at once with no
        // offer; a non-null entity leaves the original code untouched.
        if (entity == null) cir.setReturnValue(null);
    }
}
