/*
 * Wraps the SpellCastUtil.castSpell call inside the triggerSpell lambda of SpellCastAffix so that
 * a LinkageError thrown by the cast is caught rather than escaping the lambda. Each distinct error
 * class and message pair is printed once, with its stack trace, and later repeats are dropped
 * silently. Other exceptions are not caught and propagate as before.
 */
package com.example.ezfix.mixin;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.kayn.fallen_gems_affixes.adventure.affix.SpellCastAffix;
import net.kayn.fallen_gems_affixes.util.SpellCastUtil;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SpellCastAffix.class, remap = false)
public abstract class FallenSpellCastLinkageMixin {
    /**
     * Keys already reported, shared by all threads; the concurrent key set makes add() an atomic
     * first-seen test, so two threads cannot both print the same key.
     */
    private static final Set<String> EZFIX$REPORTED_LINKAGE = ConcurrentHashMap.newKeySet();

    @Redirect(
            method = "lambda$triggerSpell$9",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/kayn/fallen_gems_affixes/util/SpellCastUtil;castSpell(Lnet/minecraft/world/entity/LivingEntity;Lio/redspace/ironsspellbooks/api/spells/AbstractSpell;ILnet/minecraft/world/entity/LivingEntity;)V"
            ),
            remap = false
    )
    private void ezfix$guardSpellCast(LivingEntity caster, AbstractSpell spell, int level, LivingEntity target) {
        try {
            SpellCastUtil.castSpell(caster, spell, level, target);
        } catch (LinkageError linkageError) {
            // The key joins the error class name and its message, so a null message still gives a
            // usable key ending in "null".
            String key = linkageError.getClass().getName() + ":" + linkageError.getMessage();
            if (EZFIX$REPORTED_LINKAGE.add(key)) {
                System.err.println("[ezfix] Fallen Gems spell cast skipped because Iron's Spells API changed: " + key);
                linkageError.printStackTrace(System.err);
            }
        }
    }
}
