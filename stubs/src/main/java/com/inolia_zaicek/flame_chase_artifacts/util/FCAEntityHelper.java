// Stand-in for Flame Chase Artifacts' entity helper.
package com.inolia_zaicek.flame_chase_artifacts.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

public class FCAEntityHelper {
    public static void syncEffect(ServerPlayer player, MobEffectInstance effect, Entity source) {
        player.m_141973_(effect, true, source);
    }
}
