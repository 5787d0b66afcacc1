/*
 * Calls patched mod classes directly, or posts Forge events to temporary listeners on the shared
 * MinecraftForge.EVENT_BUS, and checks the observable result. Tests unregister the listeners they
 * add so that later tests do not see them. The checks cover cached tag keys, save data with a null
 * knockback, handlers that must not run nested, exception handling in effect syncing and spell
 * casts, a modifier added twice, ally checks on null, and a reflective method lookup.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.common.entities.neutral.Owned;
import com.Polarice3.Goety.common.events.RobeEvents;
import com.Polarice3.Goety.common.magic.SpellStat;
import com.Polarice3.Goety.utils.WandUtil;
import com.github.yimeng261.maidspell.spell.providers.GoetyProvider;
import com.inolia_zaicek.flame_chase_artifacts.util.FCAEntityHelper;
import com.qoocies.goeticlegacy.common.prefab.job.PrefabJobRuntime;
import com.qoocies.goeticlegacy.event.prefab.PrefabJobLifecycleEvents;
import com.rinko1231.peyroscythe.effect.SinfireEmbraceEffect;
import com.yakumosakura.yakumoblade.registry.specialeffects.Highfrequency;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.util.KnockBacks;
import net.kayn.fallen_gems_affixes.adventure.affix.SpellCastAffix;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import top.theillusivec4.curios.mixin.CuriosImplMixinHooks;

import org.junit.jupiter.api.Test;

/** Fixes on Curios, SlashBlade, Yakumo Blade, Flame Chase Artifacts, Fallen Gems, Goetic Legacy, Goety, Maid Spell and Peyro Scythe. */
class ModFixesTest {

    /**
     * JUnit builds a new ModFixesTest, and so a new Level, for every test method.
     */
    private final Level level = new Level(false);

    @Test
    void curiosGetsOneTagKeyPerLocation() {
        ResourceLocation ring = new ResourceLocation("curios", "ring");
        // Two equal but distinct ResourceLocations must give the very same key object, so lookup
        // is by value; a different path must give another object.
        assertSame(CuriosImplMixinHooks.lambda$static$9(ring), CuriosImplMixinHooks.lambda$static$9(new ResourceLocation("curios", "ring")));
        assertNotSame(CuriosImplMixinHooks.lambda$static$9(ring), CuriosImplMixinHooks.lambda$static$9(new ResourceLocation("curios", "belt")));
    }

    @Test
    void driveSavesWithoutKnockback() {
        CompoundTag tag = new CompoundTag();
        // KnockBacks.meteor is saved as 2; the same tag is then overwritten by the second save.
        new EntityDrive(level, KnockBacks.meteor).m_7380_(tag);
        assertEquals(2, tag.getInt("Knockback"));
        // A null knockback must not make m_7380_ throw, and it is saved as the ordinal of
        // KnockBacks.cancel.
        new EntityDrive(level, null).m_7380_(tag);
        assertEquals(KnockBacks.cancel.ordinal(), tag.getInt("Knockback"));
    }

    @Test
    void highfrequencySlashesAreNotReentered() {
        // Covers both Highfrequency classes, one through an instance method and one through a
        // static method.
        List<Consumer<SlashBladeEvent.DoSlashEvent>> handlers = List.of(new Highfrequency()::onDoingSlash,
                com.yakumosakura.yakumoblade.specialeffects.starSE.Highfrequency::onDoingSlash);
        for (Consumer<SlashBladeEvent.DoSlashEvent> handler : handlers) {
            List<SlashBladeEvent> slashes = new ArrayList<>();
            Consumer<SlashBladeEvent.DoSlashEvent> counter = slashes::add;
            // The counter is added before the handler, so it records the outer slash as well as
            // any DoSlashEvent the handler posts from inside it.
            MinecraftForge.EVENT_BUS.addListener(SlashBladeEvent.DoSlashEvent.class, counter);
            MinecraftForge.EVENT_BUS.addListener(SlashBladeEvent.DoSlashEvent.class, handler);
            MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent());
            // Two per post means the handler's nested slash reached the counter once and did not
            // trigger yet another nested slash.
            assertEquals(2, slashes.size());
            MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent());
            // 4 after the second post shows that the guard was reset when the first post ended.
            assertEquals(4, slashes.size());
            MinecraftForge.EVENT_BUS.unregister(counter);
            MinecraftForge.EVENT_BUS.unregister(handler);
        }
    }

    /**
     * Builds a MobEffect that runs onApply from m_6385_, so a test chooses what that call throws
     * while syncEffect runs.
     */
    private static MobEffect effect(Runnable onApply) {
        return new MobEffect() {
            @Override
            public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
                onApply.run();
            }
        };
    }

    @Test
    void effectSyncSwallowsOnlyConcurrentModification() {
        ServerPlayer player = new ServerPlayer(level);
        // A ConcurrentModificationException from the effect is swallowed, and syncEffect returns
        // normally.
        FCAEntityHelper.syncEffect(player, new MobEffectInstance(effect(() -> {
            throw new ConcurrentModificationException();
        }), 0), null);
        IllegalStateException broken = new IllegalStateException("effect broke");
        // Any other exception must escape as a RuntimeException whose cause is the very object
        // thrown.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> FCAEntityHelper.syncEffect(player,
                new MobEffectInstance(effect(() -> {
                    throw broken;
                }), 0), null));
        assertSame(broken, thrown.getCause());
        // A normal effect still applies: at amplifier 1 ATTACK_DAMAGE reads 5.0, against 3.0 at
        // amplifier 0 in sinfireModifierIsAddedOnce.
        FCAEntityHelper.syncEffect(player, new MobEffectInstance(new SinfireEmbraceEffect(), 1), null);
        assertEquals(5.0D, player.getAttributes().m_22181_(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void spellCastLinkageErrorIsReportedOncePerKind() {
        List<Integer> casts = new ArrayList<>();
        // Every cast throws NoSuchMethodError, which is an Error rather than an Exception, so it
        // would escape an ordinary catch of Exception.
        AbstractSpell outdated = new AbstractSpell(new ResourceLocation("irons_spellbooks", "fireball")) {
            @Override
            public void onCast(LivingEntity caster, int spellLevel, LivingEntity target) {
                throw new NoSuchMethodError("MagicData.getPlayerMagicData");
            }
        };
        AbstractSpell working = new AbstractSpell(new ResourceLocation("irons_spellbooks", "heal")) {
            @Override
            public void onCast(LivingEntity caster, int spellLevel, LivingEntity target) {
                casts.add(spellLevel);
            }
        };
        LivingEntity caster = new LivingEntity(level);
        String err = LogLines.stderrOf(() -> {
            new SpellCastAffix(outdated, 1).triggerSpell(caster, caster);
            new SpellCastAffix(outdated, 2).triggerSpell(caster, caster);
            new SpellCastAffix(working, 3).triggerSpell(caster, caster);
        });
        // Two failing casts of the same spell give one stderr report, counted with split and limit
        // -1.
        assertEquals(1, err.split("Fallen Gems spell cast skipped", -1).length - 1, err);
        // The report joins the error class and its message with a colon and no space.
        assertTrue(err.contains("java.lang.NoSuchMethodError:MagicData.getPlayerMagicData"), err);
        // The failing spell must not stop other casts: only the working spell runs, and it gets
        // its level 3.
        assertEquals(List.of(3), casts);
    }

    @Test
    void nestedBlueprintSyncForTheSamePlayerIsSkipped() {
        ServerPlayer first = new ServerPlayer(level);
        ServerPlayer second = new ServerPlayer(level);
        Consumer<PlayerContainerEvent.Close> lifecycle = PrefabJobLifecycleEvents::onContainerClose;
        // Closing first's container closes second's from inside first's close event, which nests
        // one player's sync inside another's.
        Consumer<PlayerContainerEvent.Close> sharedJob = event -> {
            if (event.getEntity() == first) {
                second.closeContainer();
            }
        };
        MinecraftForge.EVENT_BUS.addListener(PlayerContainerEvent.Close.class, lifecycle);
        MinecraftForge.EVENT_BUS.addListener(PlayerContainerEvent.Close.class, sharedJob);
        // Read before any close; it records the m_20148_ of each player whose job was synced.
        List<UUID> synced = PrefabJobRuntime.INSTANCE.synced;
        first.closeContainer();
        MinecraftForge.EVENT_BUS.unregister(lifecycle);
        MinecraftForge.EVENT_BUS.unregister(sharedJob);
        // first appears exactly once even though second's close nests inside its event, and second
        // is still synced, so the skip applies per player and not to every nested close.
        assertEquals(1, Collections.frequency(synced, first.m_20148_()));
        assertTrue(synced.contains(second.m_20148_()));
    }

    @Test
    void ownedIsNeverAlliedToNull() {
        LivingEntity owner = new LivingEntity(level);
        Owned servant = new Owned(level, owner.m_20148_());
        // m_7307_ on null must give false rather than throw; the owner, matched by m_20148_, is
        // allied, and an unrelated entity is not.
        assertFalse(servant.m_7307_(null));
        assertTrue(servant.m_7307_(owner));
        assertFalse(servant.m_7307_(new LivingEntity(level)));
    }

    @Test
    void robeReflectsDamageOnce() {
        Consumer<LivingAttackEvent> robe = RobeEvents::AttackEvent;
        MinecraftForge.EVENT_BUS.addListener(LivingAttackEvent.class, robe);
        LivingEntity attacker = new LivingEntity(level);
        LivingEntity wearer = new LivingEntity(level);
        // The reflected damage has the wearer as its source, so without a guard the robe listener
        // would bounce it back and forth between the two entities.
        wearer.m_6469_(new DamageSource(attacker), 4.0F);
        wearer.m_6469_(new DamageSource(attacker), 4.0F);
        MinecraftForge.EVENT_BUS.unregister(robe);
        // Both end at 12.0 after two 4.0 hits, so each hit was dealt once to the wearer and
        // reflected once, never reflected back again.
        assertEquals(12.0F, wearer.getHealth());
        assertEquals(12.0F, attacker.getHealth());
    }

    @Test
    void maidSpellGetsGoetyStatsThroughTheMethodFound() throws Exception {
        SpellStat stats = new SpellStat(3, 200);
        // The lambda is an ISpell whose defaultStats returns stats; getSpellStats must hand back
        // that same object.
        assertSame(stats, GoetyProvider.getSpellStats(new LivingEntity(level), () -> stats));
        // The private static field is read by reflection and must hold the public
        // WandUtil.getStats method taking LivingEntity and ISpell, the exact signature looked up.
        Field found = GoetyProvider.class.getDeclaredField("EZFIX$GET_STATS_EXACT");
        found.setAccessible(true);
        assertEquals(WandUtil.class.getMethod("getStats", LivingEntity.class, ISpell.class), found.get(null));
    }

    @Test
    void sinfireModifierIsAddedOnce() {
        ServerPlayer player = new ServerPlayer(level);
        MobEffectInstance sinfire = new MobEffectInstance(new SinfireEmbraceEffect(), 0);
        // The same instance is added twice through m_141973_; ATTACK_DAMAGE of 3.0 shows the
        // modifier was counted once, not stacked.
        player.m_141973_(sinfire, true, null);
        player.m_141973_(sinfire, true, null);
        assertEquals(3.0D, player.getAttributes().m_22181_(Attributes.ATTACK_DAMAGE));
    }
}
