// Stand-in for Goetic Legacy's prefab job events.
package com.qoocies.goeticlegacy.event.prefab;

import com.qoocies.goeticlegacy.common.prefab.job.PrefabJobRuntime;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class PrefabJobLifecycleEvents {
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        PrefabJobRuntime.INSTANCE.syncPlayerBlueprints(event.getEntity());
    }
}
