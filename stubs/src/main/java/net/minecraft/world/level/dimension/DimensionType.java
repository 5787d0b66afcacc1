// Stand-in for Minecraft 1.20.1's dimension type.
package net.minecraft.world.level.dimension;

public record DimensionType(float ambientLight) {
}
