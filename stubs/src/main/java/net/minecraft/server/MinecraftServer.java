// Stand-in for Minecraft 1.20.1's server: one tick, stop and halt.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

public class MinecraftServer {
    public void m_5703_(BooleanSupplier hasTimeLeft) {
        // ticks the levels; this stand-in has none
    }

    public void m_7041_() {
        // stops the server; this stand-in has nothing to save
    }

    public void m_7570_(boolean waitForShutdown) {
        // halts the server thread; this stand-in has none
    }
}
