// Stand-in for Spudiversity's Build Potato curio: a hurt hits again.
package com.dinzeer.spudiversity.item.curios;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class BuildPotato {
    public static void OnLivingHurt(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
