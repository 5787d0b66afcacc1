// Stand-in for Spudiversity's Invisible Waiting effect: a hurt strikes again.
package com.dinzeer.spudiversity.effect;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class InvisibleWaiting {
    public static void LivingHurt(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
