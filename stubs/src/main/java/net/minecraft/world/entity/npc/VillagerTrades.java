// Stand-in for Minecraft 1.20.1's villager trades: the listing interface and the treasure map listing.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public interface ItemListing {
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }

    public static class TreasureMapForEmeralds implements ItemListing {
        private final int emeraldCost;

        public TreasureMapForEmeralds(int emeraldCost) {
            this.emeraldCost = emeraldCost;
        }

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            if (trader.m_9236_().m_5776_()) {
                return null;
            }
            // Unlike Minecraft, no compass is charged and no structure search can yield null.
            return new MerchantOffer(new ItemStack(Items.EMERALD, emeraldCost), new ItemStack(Items.FILLED_MAP, 1));
        }
    }
}
