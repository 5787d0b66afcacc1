// Stand-in for Minecraft 1.20.1's client: every 50 ms the loop ticks the integrated server, unless paused, and draws a frame.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft f_90981_ = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final MinecraftServer server = new MinecraftServer();
    private volatile boolean running = true;
    public volatile boolean paused;

    public static Minecraft m_91087_() {
        return f_90981_;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public void run() throws InterruptedException {
        while (running) {
            if (!paused) {
                server.m_5703_(() -> true);
            }
            m_91383_(true);
            Thread.sleep(50);
        }
        server.m_7041_();
    }

    public void stop() {
        running = false;
    }

    private void m_91383_(boolean renderLevel) {
        // one frame; this stand-in draws nothing
    }
}
