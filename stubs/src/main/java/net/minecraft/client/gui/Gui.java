// Stand-in for Minecraft 1.20.1's in-game HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_280421_(GuiGraphics graphics, float partialTick) {
        graphics.drawString("Health: " + minecraft.f_91074_.getHealth());
    }
}
