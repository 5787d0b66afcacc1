// Stand-in for Spudiversity's Blood Fox event: a hurt draws blood again.
package com.dinzeer.spudiversity.event.compat.godfox;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class BloodFoxEvent {
    public static void BloodPotatoOnHurt(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
