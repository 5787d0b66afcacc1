// Stand-in for Yamazakura's SlashBlade villager listing.
package com.dinzeer.yamazakura.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerSlashBladeListing implements VillagerTrades.ItemListing {
    private final Item blade;
    private final int price;

    public VillagerSlashBladeListing(Item blade, int price) {
        this.blade = blade;
        this.price = price;
    }

    @Override
    public MerchantOffer m_213663_(Entity trader, RandomSource random) {
        if (trader.m_9236_().m_5776_()) {
            return null;
        }
        return new MerchantOffer(new ItemStack(Items.EMERALD, price), new ItemStack(blade, 1));
    }
}
