// Stand-in for Goetic Legacy's prefab job runtime: syncing blueprints closes the player's menu.
package com.qoocies.goeticlegacy.common.prefab.job;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PrefabJobRuntime {
    public static final PrefabJobRuntime INSTANCE = new PrefabJobRuntime();
    public final List<UUID> synced = new ArrayList<>();

    public void syncPlayerBlueprints(ServerPlayer player) {
        player.closeContainer();
        synced.add(player.m_20148_());
    }
}
