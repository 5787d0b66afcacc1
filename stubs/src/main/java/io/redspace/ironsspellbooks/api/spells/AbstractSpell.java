// Stand-in for Iron's Spellbooks' spell.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractSpell {
    private final ResourceLocation spellId;

    protected AbstractSpell(ResourceLocation spellId) {
        this.spellId = spellId;
    }

    public ResourceLocation getSpellId() {
        return spellId;
    }

    public abstract void onCast(LivingEntity caster, int spellLevel, LivingEntity target);
}
