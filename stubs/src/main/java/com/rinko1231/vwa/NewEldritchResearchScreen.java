// Stand-in for Virtual Witch's eldritch research screen: holding a node learns its spell.
package com.rinko1231.vwa;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.network.PacketHandler;
import io.redspace.ironsspellbooks.network.ServerboundLearnSpell;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;

public class NewEldritchResearchScreen {
    private final InteractionHand activeHand;
    private final List<SpellNode> nodes;
    private int heldSpellIndex;

    public record SpellNode(AbstractSpell spell) {
    }

    public NewEldritchResearchScreen(InteractionHand activeHand, List<SpellNode> nodes, int heldSpellIndex) {
        this.activeHand = activeHand;
        this.nodes = nodes;
        this.heldSpellIndex = heldSpellIndex;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (heldSpellIndex >= 0) {
            PacketHandler.INSTANCE.sendToServer(new ServerboundLearnSpell(activeHand, nodes.get(heldSpellIndex).spell().getSpellId()));
            heldSpellIndex = -1;
        }
        graphics.drawString("Eldritch Research");
    }
}
