/*
 * Replaces the direct WandUtil.getStats call in GoetyProvider.getSpellStats with a reflective
 * lookup, so the call can still resolve if that method's signature differs. The static
 * getStats(LivingEntity, ISpell) is tried first. If it is absent, the first public getStats whose
 * first parameter accepts a LivingEntity and whose last parameter is an ISpell is used. Every
 * failure ends in a null SpellStat. With require = 0, no error is raised if getSpellStats holds no
 * such call.
 */
package com.example.ezfix.mixin;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.common.magic.SpellStat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.yimeng261.maidspell.spell.providers.GoetyProvider", remap = false)
public abstract class GoetyWandStatsCompatMixin {
    /**
     * Cached lookups, volatile so a method stored by one thread is seen by others; two threads
     * racing only repeat the lookup.
     */
    private static volatile Method EZFIX$GET_STATS_EXACT;

    private static volatile Method EZFIX$GET_STATS_FALLBACK;

    @Redirect(
            method = "getSpellStats",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/Polarice3/Goety/utils/WandUtil;getStats(Lnet/minecraft/world/entity/LivingEntity;Lcom/Polarice3/Goety/api/magic/ISpell;)Lcom/Polarice3/Goety/common/magic/SpellStat;",
                    remap = false
            ),
            require = 0,
            remap = false
    )
    private static SpellStat ezfix$compatGetStats(LivingEntity entity, ISpell spell) {
        try {
            Method exact = EZFIX$GET_STATS_EXACT;
            if (exact == null) {
                Class<?> wandUtilClass = Class.forName("com.Polarice3.Goety.utils.WandUtil");
                exact = wandUtilClass.getMethod("getStats", LivingEntity.class, ISpell.class);
                EZFIX$GET_STATS_EXACT = exact;
            }
            // Invoked with a null receiver, so getStats must be static; an exception it throws
            // arrives wrapped, reaches the outer catch and is logged.
            return (SpellStat) exact.invoke(null, entity, spell);
        } catch (NoSuchMethodException noMethod) {
            try {
                // Look for any getStats overload taking a living entity first and a spell last.
                Method fb = EZFIX$GET_STATS_FALLBACK;
                if (fb == null) {
                    Class<?> wandUtilClass = Class.forName("com.Polarice3.Goety.utils.WandUtil");
                    for (Method m : wandUtilClass.getMethods()) {
                        if (!m.getName().equals("getStats")) continue;
                        Class<?>[] pts = m.getParameterTypes();
                        if (pts.length == 0) continue;
                        if (pts[0].isAssignableFrom(LivingEntity.class) &&
                            ISpell.class.isAssignableFrom(pts[pts.length - 1])) {
                            fb = m;
                            break;
                        }
                    }
                    // A null result is cached as well, so when nothing matches the scan repeats on
                    // every call.
                    EZFIX$GET_STATS_FALLBACK = fb;
                }
                if (fb == null) return null;
                // Exactly two arguments are passed, so an overload with more parameters throws
                // here and the inner catch returns null.
                Object result = fb.invoke(null, entity, spell);
                return (result instanceof SpellStat s) ? s : null;
            } catch (Throwable ignored) {
                return null;
            }
        } catch (Throwable t) {
            System.err.println("[ezfix] Goety WandUtil.getStats compat failed:");
            t.printStackTrace(System.err);
            return null;
        }
    }
}
