// Stand-in for Forge's player container events.
package net.minecraftforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class PlayerContainerEvent extends Event {
    private final ServerPlayer entity;

    /**
     * Forge's constructor also takes the open container menu.
     */
    public PlayerContainerEvent(ServerPlayer entity) {
        this.entity = entity;
    }

    public ServerPlayer getEntity() {
        return entity;
    }

    public static class Close extends PlayerContainerEvent {
        public Close(ServerPlayer entity) {
            super(entity);
        }
    }
}
