/*
 * Intercepts the learn-spell step of the eldritch research screen just before it would construct
 * its packet. The handler resolves the held node through the screen's heldSpellIndex and nodes
 * fields, pulls the spell id from that node, and hands it with the screen's activeHand to a sender
 * that discovers packet and sender classes by name. Every field access goes through a
 * superclass-walking lookup, and each path through the handler ends by cancelling, so the screen's
 * own packet is never built.
 */
package com.example.ezfix.mixin;

import com.rinko1231.vwa.NewEldritchResearchScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the learn-spell packet sent from the eldritch research screen: the spell of the held node
 * is read reflectively and sent with whichever learn-spell packet class and packet sender Iron's
 * Spellbooks provides at runtime.
 */
@Pseudo
@Mixin(value = NewEldritchResearchScreen.class, remap = false)
public abstract class VirtualWitchLearnSpellMixin {

    /**
     * The injection sits just before the NEW of ServerboundLearnSpell in m_88315_, so the code
     * ahead of that point in the method has already run when this handler fires.
     */
    @Inject(method = "m_88315_",
        at = @At(value = "NEW", target = "Lio/redspace/ironsspellbooks/network/ServerboundLearnSpell;", shift = At.Shift.BEFORE),
        cancellable = true, remap = false)
    private void ezfix$sendModernLearnPacket(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo ci) {
        try {
            Object node = ezfix$getNodeByHeldIndex();
            // Each missing link here cancels without sending or logging anything.
            if (node == null) { ci.cancel(); return; }
            Field spellF = ezfix$findField(node.getClass(), "spell");
            if (spellF == null) { ci.cancel(); return; }
            Object spell = spellF.get(node);
            if (spell == null) { ci.cancel(); return; }
            // getSpellId is looked up on the spell's runtime class, and its result must be a
            // ResourceLocation for the packet constructor to accept it.
            Method getId = spell.getClass().getMethod("getSpellId");
            Object spellId = getId.invoke(spell);
            Object hand = ezfix$readField(this, "activeHand");
            ezfix$sendLearnPacket(hand, spellId);
        } catch (Throwable t) {
            System.err.println("[ezfix] Virtual Witch learn-spell compatibility packet failed:");
            t.printStackTrace(System.err);
        }
        // Reached after success and after a logged failure alike.
        ci.cancel();
    }

    private Object ezfix$getNodeByHeldIndex() throws Exception {
        Object idxObj = ezfix$readField(this, "heldSpellIndex");
        if (!(idxObj instanceof Integer)) return null;
        int idx = (Integer) idxObj;
        Object nodes = ezfix$readField(this, "nodes");
        if (!(nodes instanceof List)) return null;
        List<?> nodeList = (List<?>) nodes;
        // An index of 3 with three nodes, or any negative index, yields null.
        if (idx < 0 || idx >= nodeList.size()) return null;
        return nodeList.get(idx);
    }

    private static Object ezfix$readField(Object o, String name) throws Exception {
        Field f = ezfix$findField(o.getClass(), name);
        return f == null ? null : f.get(o);
    }

    private static Field ezfix$findField(Class<?> c, String name) {
        // Walks from the given class up the superclass chain, stopping before Object; the first
        // declaring class found, the one nearest the subclass, wins.
        while (c != null && c != Object.class) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException nsf) {
                c = c.getSuperclass();
            }
        }
        return null;
    }

    private static void ezfix$sendLearnPacket(Object hand, Object spellId) throws Exception {
        Class<?> packetCls = null;
        String[] candidates = {
            "io.redspace.ironsspellbooks.network.spells.LearnSpellPacket",
            "io.redspace.ironsspellbooks.network.ServerboundLearnSpell",
            "io.redspace.ironsspellbooks.network.spells.ServerboundLearnSpell"
        };
        // Candidates are tried in order, and the first class that loads is used.
        for (String c : candidates) {
            try { packetCls = Class.forName(c); break; } catch (ClassNotFoundException ignored) { }
        }
        if (packetCls == null) throw new ClassNotFoundException("[ezfix] no learn-spell packet class found");
        Object packet = packetCls.getConstructor(InteractionHand.class, ResourceLocation.class)
            .newInstance(hand, spellId);
        String[] senderCandidates = {
            "io.redspace.ironsspellbooks.setup.PacketDistributor",
            "io.redspace.ironsspellbooks.network.PacketHandler"
        };
        // A sender class that fails to load moves on to the next candidate; any other exception,
        // such as one thrown by sendToServer itself, propagates to the handler's catch.
        for (String sc : senderCandidates) {
            try {
                Class<?> senderCls = Class.forName(sc);
                try {
                    senderCls.getMethod("sendToServer", Object.class).invoke(null, packet);
                } catch (NoSuchMethodException | NullPointerException noStaticSender) {
                    // no static sender (an instance method invoked on null throws NullPointerException), use the singleton instance
                    Object inst = senderCls.getField("INSTANCE").get(null);
                    senderCls.getMethod("sendToServer", Object.class).invoke(inst, packet);
                }
                return;
            } catch (ClassNotFoundException ignored) { }
        }
        throw new ClassNotFoundException("[ezfix] no packet sender found");
    }
}
