// Stand-in for Spudiversity's Auspicious Potato: a hurt draws blood again.
package com.dinzeer.spudiversity.item.compat.godfox;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class AuspiciousPotato {
    public static void BloodPotatoOnHurt(LivingHurtEvent event) {
        event.getEntity().m_6469_(event.getSource(), 1.0F);
    }
}
