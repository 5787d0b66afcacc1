// Stand-in for Minecraft 1.20.1's item registry.
package net.minecraft.world.item;

public final class Items {
    public static final Item EMERALD = new Item();
    public static final Item FILLED_MAP = new Item();
}
