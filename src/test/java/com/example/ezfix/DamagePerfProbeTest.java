/*
 * Times each LivingHurtEvent raised by m_6469_ while a listener sleeps 30 ms in every hurt, and
 * captures stderr around the hits. Two slow hurts close together must give exactly one SLOW
 * report. After the 30 s window has passed, a third hurt must print a stats line that covers all
 * three hurts.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

/** The LivingHurtEvent timing probe on ForgeHooks.onLivingHurt. */
class DamagePerfProbeTest {

    @Test
    void slowHurtIsDumpedOnceAMinuteAndStatsComeEvery30s() throws Exception {
        // Sleeping 30 ms puts each hurt well above the 10 ms slow bar that the stats line counts.
        Consumer<LivingHurtEvent> slowListener = event -> {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        };
        MinecraftForge.EVENT_BUS.addListener(LivingHurtEvent.class, slowListener);
        LivingEntity victim = new LivingEntity(new Level(false));
        DamageSource source = new DamageSource(null);
        String slow = LogLines.stderrOf(() -> {
            victim.m_6469_(source, 3.0F);
            victim.m_6469_(source, 3.0F);
        });
        // Removed before the third hurt, so that hurt runs fast and cannot add a SLOW line of its
        // own.
        MinecraftForge.EVENT_BUS.unregister(slowListener);
        assertEquals(14.0F, victim.getHealth());
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches: one report for the two slow hurts.
        assertEquals(1, slow.split("\\[ezfix-perf] SLOW LivingHurtEvent: \\d+ ms", -1).length - 1, slow);
        // The report carries a stack trace deep enough to show a frame of this test class.
        assertTrue(slow.contains("      at " + DamagePerfProbeTest.class.getName()), slow);

        // Waiting past 30 s lets the next hurt close the window, which prints the stats line.
        Thread.sleep(30_500);
        String stats = LogLines.stderrOf(() -> victim.m_6469_(source, 1.0F));
        Matcher m = Pattern.compile("LivingHurtEvent stats \\(last 30s\\): count=3 avg_ms=[\\d.]+ max_ms=(\\d+) slow\\(>=10ms\\)=(\\d)")
                .matcher(stats);
        assertTrue(m.find(), stats);
        // max_ms of at least 30 reflects the sleep, and a slow count of at least 2 reflects the
        // first two hurts.
        assertTrue(Integer.parseInt(m.group(1)) >= 30 && Integer.parseInt(m.group(2)) >= 2, stats);
        assertEquals(-1, stats.indexOf("SLOW"), stats);
    }
}
