// Stand-in for Goety's trade helpers.
package com.Polarice3.Goety.utils;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class ModTradeUtil {
    public static class TreasureMapForEmeralds implements VillagerTrades.ItemListing {
        private final int emeraldCost;

        public TreasureMapForEmeralds(int emeraldCost) {
            this.emeraldCost = emeraldCost;
        }

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            // Sells a blank map; real treasure map trades mark a located structure on it.
            return trader.m_9236_().m_5776_() ? null
                    : new MerchantOffer(new ItemStack(Items.EMERALD, emeraldCost), new ItemStack(Items.FILLED_MAP, 1));
        }
    }
}
