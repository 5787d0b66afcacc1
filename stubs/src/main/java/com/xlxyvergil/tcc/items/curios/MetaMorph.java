// Stand-in for TCC's MetaMorph curio: a hurt applies imaginary damage.
package com.xlxyvergil.tcc.items.curios;

import com.xlxyvergil.tcc.event.TccAttributeEvents;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MetaMorph {
    public static void onLivingHurt(LivingHurtEvent event) {
        TccAttributeEvents.applyImaginaryDamage(event.getEntity(), event.getSource(), event.getAmount());
    }
}
