// Stand-in for Minecraft 1.20.1's GuiGraphics: keeps the text drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawString(String text) {
        drawn.add(text);
    }
}
