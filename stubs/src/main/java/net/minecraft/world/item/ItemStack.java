// Stand-in for Minecraft 1.20.1's item stack.
package net.minecraft.world.item;

public record ItemStack(Item item, int count) {
}
