// Stand-in for Minecraft 1.20.1's particle types.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions() {
    };
}
