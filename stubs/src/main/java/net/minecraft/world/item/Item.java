// Stand-in for Minecraft 1.20.1's item.
package net.minecraft.world.item;

public class Item {
}
