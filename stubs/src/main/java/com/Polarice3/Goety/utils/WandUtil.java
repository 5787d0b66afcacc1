// Stand-in for Goety's wand helpers: a spell's stats.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.common.magic.SpellStat;
import net.minecraft.world.entity.LivingEntity;

public final class WandUtil {
    public static SpellStat getStats(LivingEntity caster, ISpell spell) {
        return spell.defaultStats();
    }
}
