// Stand-in for Minecraft 1.20.1's random source.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);
}
