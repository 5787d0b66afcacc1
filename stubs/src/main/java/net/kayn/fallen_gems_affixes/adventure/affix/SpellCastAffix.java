// Stand-in for Fallen Gems Affixes' spell cast affix.
package net.kayn.fallen_gems_affixes.adventure.affix;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.kayn.fallen_gems_affixes.util.SpellCastUtil;
import net.minecraft.world.entity.LivingEntity;

public class SpellCastAffix {
    private final AbstractSpell spell;
    private final int level;

    public SpellCastAffix(AbstractSpell spell, int level) {
        this.spell = spell;
        this.level = level;
    }

    public void triggerSpell(LivingEntity caster, LivingEntity target) {
        lambda$triggerSpell$9(caster, target);
    }

    private void lambda$triggerSpell$9(LivingEntity caster, LivingEntity target) {
        SpellCastUtil.castSpell(caster, spell, level, target);
    }
}
