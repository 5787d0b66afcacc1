// Stand-in for add_potion's villager trades.
package com.Hileb.add_potion.common.world;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class ModTrades {
    public static class FoodWithRandomEffectsForEmerald implements VillagerTrades.ItemListing {
        private final Item food;

        public FoodWithRandomEffectsForEmerald(Item food) {
            this.food = food;
        }

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            if (trader.m_9236_().m_5776_()) {
                return null;
            }
            return new MerchantOffer(new ItemStack(Items.EMERALD, 1 + random.nextInt(3)), new ItemStack(food, 1));
        }
    }
}
