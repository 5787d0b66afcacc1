// Stand-in for Maid Spell's Goety spell provider.
package com.github.yimeng261.maidspell.spell.providers;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.common.magic.SpellStat;
import com.Polarice3.Goety.utils.WandUtil;
import net.minecraft.world.entity.LivingEntity;

public class GoetyProvider {
    public static SpellStat getSpellStats(LivingEntity maid, ISpell spell) {
        return WandUtil.getStats(maid, spell);
    }
}
