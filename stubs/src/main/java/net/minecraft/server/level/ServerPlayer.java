// Stand-in for Minecraft 1.20.1's server player: effect updates and container closing.
package net.minecraft.server.level;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

/**
 * Unlike Minecraft, a reapply adds the effect's modifiers without removing them first.
 */
public class ServerPlayer extends LivingEntity {
    public ServerPlayer(Level level) {
        super(level);
    }

    public void m_141973_(MobEffectInstance effect, boolean reapply, Entity source) {
        if (reapply) {
            effect.getEffect().m_6385_(this, getAttributes(), effect.getAmplifier());
        }
    }

    public void closeContainer() {
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this));
    }
}
