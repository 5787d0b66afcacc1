// Stand-in for Spudiversity's Blaze End effect: a hurt burns again.
package com.dinzeer.spudiversity.effect;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class BlazeEnd {
    public static void onLivingHurt(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
