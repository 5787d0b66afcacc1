/*
 * Lets the game run, then pauses it so the server stops ticking while frames continue, and polls
 * until the first status line appears. From that line it checks the tick and frame counts and
 * rates. It then expects exactly one server-stall warning whose text holds a thread dump listing
 * the ezfix-monitor daemon, and no render stall.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The 60 s status line, and the stall report when the server stops ticking but is not stopped. */
class MonitorStatusAndStallTest {

    @Test
    void statusLineAndStallReport() throws Exception {
        LogLines log = LogLines.attach();
        Minecraft minecraft = Minecraft.m_91087_();
        Thread game = MonitorStartAndStopTest.startGame();
        // the paused game's integrated server does not tick, while frames go on
        Thread.sleep(22_000);
        minecraft.paused = true;
        long deadline = System.currentTimeMillis() + 50_000;
        // Polling ends at the first status line or after 50 s; if no line came, orElseThrow below
        // fails the test.
        while (log.count("status:") == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
        }
        minecraft.stop();
        game.join();

        String status = log.lines.stream().filter(line -> line.startsWith("status:")).findFirst().orElseThrow();
        Matcher m = Pattern.compile("server_ticks=(\\d+) render_frames=(\\d+) tps=([\\d.]+) fps=([\\d.]+) "
                + "server_alive=true render_alive=true").matcher(status);
        assertTrue(m.find(), status);
        // At least 22 s of running must give more than 100 server ticks and more render frames
        // than ticks.
        assertTrue(Long.parseLong(m.group(1)) > 100 && Long.parseLong(m.group(2)) > Long.parseLong(m.group(1)), status);
        // Rates are checked only loosely: tps above 3 and fps above 10.
        assertTrue(Double.parseDouble(m.group(3)) > 3 && Double.parseDouble(m.group(4)) > 10, status);

        assertEquals(1, log.count("WARNING: server tick has NOT progressed for"));
        assertTrue(log.lines.stream().anyMatch(line -> line.contains("NOT progressed")
                && line.contains("=== thread dump begin ===") && line.contains("\"ezfix-monitor\" daemon")));
        assertEquals(0, log.count("render thread has NOT progressed"));
    }
}
