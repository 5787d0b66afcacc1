/*
 * Checks guards placed on mod handlers and calls. It tests hurt handlers that must act once per
 * hit, an index past the end of a socket list, a damage path whose in-flight flag must be cleared,
 * particle data and a laser built through constructors that exist, particles spawned only on a
 * ClientLevel, and a screen that sends one packet. Hurt tests hit a LivingEntity through m_6469_
 * while one handler listens on the shared event bus, then remove that handler.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buldog.compatfix.CompatRingData;
import com.dinzeer.slashblade_useful_addon.events.RankHandler;
import com.dinzeer.spudiversity.effect.BlazeEnd;
import com.dinzeer.spudiversity.effect.InvisibleWaiting;
import com.dinzeer.spudiversity.event.compat.godfox.BloodFoxEvent;
import com.dinzeer.spudiversity.item.compat.godfox.AuspiciousPotato;
import com.dinzeer.spudiversity.item.curios.BuildPotato;
import com.example.ezfix.util.EzfixRecursionGuard;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.gametechbc.traveloptics.entity.projectiles.lightning_sandstorm_projectile.LightningSandstormPierceProjectileEntity;
import com.gametechbc.traveloptics.spells.lightning.RapidLaserSpell;
import com.github.L_Ender.cataclysm.client.particle.RingParticle;
import com.github.L_Ender.cataclysm.entity.projectile.Laser_Beam_Entity;
import com.rinko1231.vwa.NewEldritchResearchScreen;
import com.xlxyvergil.tcc.event.TccAttributeEvents;
import com.xlxyvergil.tcc.items.curios.MetaMorph;

import dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.network.PacketHandler;
import io.redspace.ironsspellbooks.network.ServerboundLearnSpell;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

/** Guards on SlashBlade Useful Addon, Apotheosis, Spudiversity, TCC, Traveloptics and Virtual Witch. */
class ModGuardsTest {

    private final Level level = new Level(false);
    private final DamageSource source = new DamageSource(null);

    @Test
    void rankAndSpudiversityHurtHandlersAreNotReentered() {
        // Each handler is tested alone: registered, hit twice on a new victim, then unregistered
        // before the next one.
        List<Consumer<LivingHurtEvent>> handlers = List.of(RankHandler::OnHurtEntity, AuspiciousPotato::BloodPotatoOnHurt,
                BloodFoxEvent::BloodPotatoOnHurt, BlazeEnd::onLivingHurt, BuildPotato::OnLivingHurt, InvisibleWaiting::LivingHurt);
        for (Consumer<LivingHurtEvent> handler : handlers) {
            MinecraftForge.EVENT_BUS.addListener(LivingHurtEvent.class, handler);
            LivingEntity victim = new LivingEntity(level);
            victim.m_6469_(source, 4.0F);
            // Health drops by the same 5 on each 4.0 hit, first to 15.0 and then to 10.0; the one
            // extra point is added once per hit, and no nested hurt adds more.
            assertEquals(15.0F, victim.getHealth());
            victim.m_6469_(source, 4.0F);
            assertEquals(10.0F, victim.getHealth());
            MinecraftForge.EVENT_BUS.unregister(handler);
        }
    }

    @Test
    void socketingSkipsASocketPastTheEnd() {
        ItemStack ruby = new ItemStack(new Item(), 1);
        ItemStack gem = new ItemStack(new Item(), 1);
        List<ItemStack> gems = new ArrayList<>(List.of(ruby, ruby));
        // Index 2 is past the end of the two-element list, so m_5874_ must leave the list
        // unchanged instead of throwing.
        new SocketingRecipe().m_5874_(gems, 2, gem);
        assertEquals(List.of(ruby, ruby), gems);
        // Index 1 is in range and replaces the second ruby with gem.
        new SocketingRecipe().m_5874_(gems, 1, gem);
        assertEquals(List.of(ruby, gem), gems);
    }

    @Test
    void imaginaryDamageIsAppliedOnce() {
        Consumer<LivingHurtEvent> metaMorph = MetaMorph::onLivingHurt;
        MinecraftForge.EVENT_BUS.addListener(LivingHurtEvent.class, metaMorph);
        LivingEntity victim = new LivingEntity(level);
        // Returns true and costs 5 health exactly once even though MetaMorph listens to the hurt
        // this damage causes.
        assertTrue(TccAttributeEvents.applyImaginaryDamage(victim, source, 5.0F));
        MinecraftForge.EVENT_BUS.unregister(metaMorph);
        assertEquals(15.0F, victim.getHealth());
        // The in-flight flag must be false again once the call has returned.
        assertFalse(EzfixRecursionGuard.isImaginaryDamageInFlight());
    }

    @Test
    void nightwardenRingUsesTheNineArgumentData() {
        NightwardenBossEntity boss = new NightwardenBossEntity(new ClientLevel());
        // One tick on a ClientLevel must add a ring particle. The first particle the level holds
        // must be CompatRingData with these nine values, in this order.
        boss.m_8119_();
        CompatRingData ring = (CompatRingData) boss.m_9236_().particles.get(0);
        assertEquals(List.of(0.0F, 1.57F, 40, 0.5F, 6.0F, 0.1F, 0.25F, true, RingParticle.EnumRingBehavior.GROW),
                List.of(ring.spacing, ring.gravity, ring.amount, ring.background, ring.orbitRadius, ring.orbitSpeed,
                        ring.rotationOffset, ring.fadeAway, ring.behavior));
    }

    @Test
    void rapidLaserIsBuiltWithTheExistingConstructor() {
        LivingEntity caster = new LivingEntity(level);
        caster.y = 64.0D;
        // The caster faces yRot -90 with no pitch, which the checks below turn into concrete
        // numbers.
        caster.yRot = -90.0F;
        // Passes 6.0 as the damage and 2.0 as the speed, as the asserts on laser.damage and the
        // velocity show.
        new RapidLaserSpell().spawnLaserBeam(level, caster, 6.0F, 2.0F);
        Laser_Beam_Entity laser = (Laser_Beam_Entity) level.entities.get(0);
        assertSame(caster, laser.owner);
        // The beam starts 1.62 * 0.8, about 1.296, above the caster's y of 64, and it moves 2.0 in
        // f_82479_ and 0 in f_82481_.
        assertEquals(64.0D + 1.62F * 0.8F, laser.y, 1.0E-6);
        assertEquals(2.0D, laser.velocity.f_82479_, 1.0E-6);
        assertEquals(0.0D, laser.velocity.f_82481_, 1.0E-6);
        assertEquals(6.0F, laser.damage);
        // Facing is checked within a tolerance of 0.001, so small float error is allowed.
        assertEquals(90.0F, laser.yRot, 1.0E-3);
        assertEquals(0.0F, laser.xRot, 1.0E-3);
    }

    @Test
    void sandstormParticlesOnlyOnTheClient() {
        new LightningSandstormPierceProjectileEntity(level).spawnImpactParticles(new Vec3(1, 2, 3));
        // The Level(false) gets no particles, while one impact on a ClientLevel adds 8.
        assertEquals(0, level.particles.size());
        ClientLevel client = new ClientLevel();
        new LightningSandstormPierceProjectileEntity(client).spawnImpactParticles(new Vec3(1, 2, 3));
        assertEquals(8, client.particles.size());
    }

    @Test
    void researchScreenSendsTheLearnSpellPacket() {
        ResourceLocation spellId = new ResourceLocation("irons_spellbooks", "eldritch_blast");
        AbstractSpell spell = new AbstractSpell(spellId) {
            @Override
            public void onCast(LivingEntity caster, int spellLevel, LivingEntity target) {
            }
        };
        List<NewEldritchResearchScreen.SpellNode> nodes = List.of(new NewEldritchResearchScreen.SpellNode(spell));
        GuiGraphics graphics = new GuiGraphics();
        // SENT is static, so it is cleared first to drop packets left by earlier tests.
        PacketHandler.SENT.clear();
        new NewEldritchResearchScreen(InteractionHand.OFF_HAND, nodes, 0).m_88315_(graphics, 0, 0, 0.0F);
        // With 0 as the third argument, one render sends exactly one ServerboundLearnSpell for
        // OFF_HAND and the spell's id.
        assertEquals(List.of(new ServerboundLearnSpell(InteractionHand.OFF_HAND, spellId)), PacketHandler.SENT);
        new NewEldritchResearchScreen(InteractionHand.MAIN_HAND, nodes, 1).m_88315_(graphics, 0, 0, 0.0F);
        // With 1 as the third argument, nothing more is sent, and neither render draws into
        // graphics.
        assertEquals(1, PacketHandler.SENT.size());
        assertEquals(List.of(), graphics.drawn);
    }
}
