// Stand-in for Minecraft 1.20.1's light texture: brightness from the dimension, update from the player.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.dimension.DimensionType;

public class LightTexture {
    private final Minecraft minecraft;
    public float waterVision;

    public LightTexture(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static float m_234316_(DimensionType type, int lightLevel) {
        float f = lightLevel / 15.0F;
        float g = f / (4.0F - 3.0F * f);
        return g + type.ambientLight() * (1.0F - g);
    }

    /**
     * This stub only copies water vision, while Minecraft's update also rebuilds the lightmap.
     */
    public void m_109881_(float partialTick) {
        waterVision = minecraft.f_91074_.waterVision;
    }
}
