// Stand-in for SlashBlade Useful Addon's rank handler: a hurt deals rank bonus damage.
package com.dinzeer.slashblade_useful_addon.events;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class RankHandler {
    public static void OnHurtEntity(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
