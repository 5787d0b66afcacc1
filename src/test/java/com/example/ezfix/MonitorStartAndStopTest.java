/*
 * Runs the game's Main on its own thread and reads the monitor's log lines through LogLines. It
 * expects exactly one start line with a 30000 ms stall threshold and a 60000 ms summary interval.
 * No stall may be reported while the client is paused and m_7570_(false) is set on the server.
 * After the client stops, only the render thread, not the server tick, may be reported.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The start, and a halted or stopped server that is not reported as stalled. */
class MonitorStartAndStopTest {

    /** Starts the stand-in game with the mod, as the launcher does. */
    static Thread startGame() {
        Thread game = new Thread(() -> {
            try {
                Main.main(new String[] {"com.example.ezfix.EvilCurseFix"});
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so a failure is rethrown unchecked and
                // ends only the game thread.
                throw new RuntimeException(e);
            }
        });
        game.start();
        return game;
    }

    @Test
    void startsAndDoesNotReportHaltedOrStoppedServer() throws Exception {
        LogLines log = LogLines.attach();
        Minecraft minecraft = Minecraft.m_91087_();
        MinecraftServer server = minecraft.getSingleplayerServer();
        Thread game = startGame();
        Thread.sleep(2_000);
        assertEquals(1, log.count("started. stall threshold: 30000 ms, summary interval: 60000 ms"));

        minecraft.paused = true;
        server.m_7570_(false);
        // 36 s is past the 30000 ms threshold, so any stall report would have appeared by now.
        Thread.sleep(36_000);
        assertEquals(0, log.count("NOT progressed"));

        minecraft.paused = false;
        Thread.sleep(1_000);
        minecraft.stop();
        game.join();
        Thread.sleep(36_000);
        assertEquals(0, log.count("server tick has NOT progressed"));
        assertEquals(1, log.count("render thread has NOT progressed"));
    }
}
