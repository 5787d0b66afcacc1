// Stand-in for Minecraft 1.20.1's local player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public float waterVision;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
