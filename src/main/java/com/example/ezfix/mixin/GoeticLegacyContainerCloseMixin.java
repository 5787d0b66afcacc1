/*
 * Guards the syncPlayerBlueprints call made from onContainerClose against re-entry for the same
 * player on the same thread. A per-thread set of player UUIDs marks the syncs in progress. A
 * nested call for a player already in the set is skipped. The entry is removed when the outer sync
 * ends, even if it throws.
 */
package com.example.ezfix.mixin;

import com.qoocies.goeticlegacy.common.prefab.job.PrefabJobRuntime;
import com.qoocies.goeticlegacy.event.prefab.PrefabJobLifecycleEvents;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = PrefabJobLifecycleEvents.class, remap = false)
public abstract class GoeticLegacyContainerCloseMixin {
    private static final ThreadLocal<Set<UUID>> EZFIX$SYNCING_PLAYERS = ThreadLocal.withInitial(HashSet::new);

    @Redirect(
            method = "onContainerClose",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/qoocies/goeticlegacy/common/prefab/job/PrefabJobRuntime;syncPlayerBlueprints(Lnet/minecraft/server/level/ServerPlayer;)V"
            ),
            remap = false
    )
    private static void ezfix$guardBlueprintSync(PrefabJobRuntime runtime, ServerPlayer player) {
        Set<UUID> syncingPlayers = EZFIX$SYNCING_PLAYERS.get();
        UUID playerId = player.m_20148_();
        // Skip nested syncs for a player already being synced on this thread.
        if (!syncingPlayers.add(playerId)) {
            return;
        }

        try {
            runtime.syncPlayerBlueprints(player);
        } finally {
            syncingPlayers.remove(playerId);
            // Drops the thread's set once no sync is running on it, so an empty set does not stay
            // bound to the thread.
            if (syncingPlayers.isEmpty()) {
                EZFIX$SYNCING_PLAYERS.remove();
            }
        }
    }
}
