// Stand-in for Minecraft 1.20.1's client start, with FML's mod construction: builds each @Mod class named on the command line, then runs the game.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;

public class Main {
    public static void main(String[] args) throws Exception {
        for (String modClass : args) {
            Class.forName(modClass).getConstructor().newInstance();
        }
        Minecraft.m_91087_().run();
    }
}
