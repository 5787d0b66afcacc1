// Stand-in for Fallen Gems Affixes' spell cast helper.
package net.kayn.fallen_gems_affixes.util;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.world.entity.LivingEntity;

public final class SpellCastUtil {
    public static void castSpell(LivingEntity caster, AbstractSpell spell, int level, LivingEntity target) {
        spell.onCast(caster, level, target);
    }
}
