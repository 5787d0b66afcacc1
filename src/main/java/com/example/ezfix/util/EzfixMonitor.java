/*
 * Runs a low-priority daemon thread that wakes every 5 s and compares the server and render
 * heartbeat timestamps with the current time. If either has not moved for more than 30 s, it logs
 * a dump of every thread's stack. Other threads report progress by writing the public volatile
 * timestamps and counters; a zero timestamp marks that side as not yet started. Every 60 s it logs
 * TPS, FPS and heap use, computed from how much the counters changed since the last summary. Each
 * call to start launches one more monitor thread.
 */
package com.example.ezfix.util;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 游戏状态监控线程。
 * <ul>
 *   <li>周期检查（每 5s）：服务端 tick 心跳与渲染帧心跳是否推进。</li>
 *   <li>卡死判定：心跳超过 30s 未推进时，打印全进程线程栈（60s 冷却）。</li>
 *   <li>每 60s 摘要：TPS、FPS、堆内存使用量。</li>
 * </ul>
 */
public final class EzfixMonitor {

    private static final Logger LOGGER = LogManager.getLogger("ezfix-monitor");

    /** 服务端 tick 心跳时间戳（ms），0 表示尚未开始。 */
    public static volatile long serverHeartbeatMillis;
    /** 渲染帧心跳时间戳（ms），0 表示尚未开始。 */
    public static volatile long renderHeartbeatMillis;
    /**
     * Running total of server ticks; the summary divides its change since the previous summary by
     * the elapsed seconds to get TPS.
     */
    public static volatile long serverTicks;
    /**
     * Running total of render frames; it gives FPS the same way TPS is computed from the server
     * ticks.
     */
    public static volatile long renderFrames;

    /** 心跳检查间隔（ms）。 */
    private static final long CHECK_INTERVAL_MS = 5_000;
    /** 摘要输出间隔（ms）。 */
    private static final long SUMMARY_INTERVAL_MS = 60_000;
    /** 软死锁判定阈值（ms）。 */
    private static final long STALL_THRESHOLD_MS = 30_000;
    /** 告警转储栈的冷却时间（ms），避免长时间卡死刷屏。 */
    private static final long STACK_DUMP_COOLDOWN_MS = 60_000;

    private EzfixMonitor() {
    }

    public static void start() {
        Thread monitor = new Thread(EzfixMonitor::run, "ezfix-monitor");
        // As a daemon, this thread never keeps the JVM running at shutdown.
        monitor.setDaemon(true);
        monitor.setPriority(Thread.MIN_PRIORITY);
        monitor.start();
    }

    private static void run() {
        long lastSummary = System.currentTimeMillis();
        // Starting at zero means the first stall can be reported at once, because now minus zero
        // is always past the cooldown.
        long lastServerStallWarn = 0;
        long lastRenderStallWarn = 0;
        // These baselines are taken when the thread starts, so the first summary counts from then.
        long prevServerTicks = serverTicks;
        long prevRenderFrames = renderFrames;
        long prevSampleTime = lastSummary;
        LOGGER.warn("started. stall threshold: {} ms, summary interval: {} ms", STALL_THRESHOLD_MS, SUMMARY_INTERVAL_MS);
        while (true) {
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException ignored) {
                // An interrupt stops monitoring for good, and nothing in this class starts it
                // again.
                return;
            }
            long now = System.currentTimeMillis();
            // A zero heartbeat skips that side's stall check and reports its rate as 0.
            boolean serverAlive = serverHeartbeatMillis != 0;
            boolean renderAlive = renderHeartbeatMillis != 0;
            // 卡死检查：心跳不推进=疑似死锁
            if (serverAlive && now - serverHeartbeatMillis > STALL_THRESHOLD_MS
                    && now - lastServerStallWarn > STACK_DUMP_COOLDOWN_MS) {
                // After a dump, that side must wait more than 60 s before the next one, so a stall
                // that continues is dumped at most about once a minute.
                lastServerStallWarn = now;
                LOGGER.error("WARNING: server tick has NOT progressed for {} ms (tick={}). Dumping all thread stacks:\n{}",
                        now - serverHeartbeatMillis, serverTicks, threadStacks());
            }
            if (renderAlive && now - renderHeartbeatMillis > STALL_THRESHOLD_MS
                    && now - lastRenderStallWarn > STACK_DUMP_COOLDOWN_MS) {
                lastRenderStallWarn = now;
                LOGGER.error("WARNING: render thread has NOT progressed for {} ms (frame={}). Dumping all thread stacks:\n{}",
                        now - renderHeartbeatMillis, renderFrames, threadStacks());
            }
            // 固定间隔摘要
            if (now - lastSummary >= SUMMARY_INTERVAL_MS) {
                // The summary fires on the first 5 s check that is at least 60 s after the last
                // one. For example, 1200 ticks over 60 s gives 20.0 TPS; the floor of 1 s prevents
                // division by zero.
                long elapsedSec = Math.max(1, (now - prevSampleTime) / 1000);
                double tps = (serverAlive ? serverTicks - prevServerTicks : 0) / (double) elapsedSec;
                double fps = (renderAlive ? renderFrames - prevRenderFrames : 0) / (double) elapsedSec;
                Runtime rt = Runtime.getRuntime();
                // Used heap is the memory the JVM has allocated minus what is free, rounded down
                // to whole MB.
                long usedMb = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
                long maxMb = rt.maxMemory() / (1024 * 1024);
                LOGGER.warn("status: mem={}MB/{}MB server_ticks={} render_frames={} tps={} fps={} server_alive={} render_alive={}",
                        usedMb, maxMb, serverTicks, renderFrames,
                        String.format("%.1f", tps), String.format("%.1f", fps), serverAlive, renderAlive);
                // The counters are read again here to become the baselines for the next window.
                prevServerTicks = serverTicks;
                prevRenderFrames = renderFrames;
                prevSampleTime = now;
                lastSummary = now;
            }
        }
    }

    /**
     * 转储全进程线程栈（每线程最多 25 帧，避免单次日志过大）。
     * 按线程状态、再按线程名排序。
     */
    private static String threadStacks() {
        StringBuilder sb = new StringBuilder(16384);
        sb.append("=== thread dump begin ===\n");
        Map<Thread, StackTraceElement[]> all = Thread.getAllStackTraces();
        all.entrySet().stream()
                .sorted((a, b) -> {
                    int byState = a.getKey().getState().compareTo(b.getKey().getState());
                    return byState != 0 ? byState : a.getKey().getName().compareTo(b.getKey().getName());
                })
                .forEach(entry -> {
                    Thread t = entry.getKey();
                    sb.append("  \"").append(t.getName()).append("\" ")
                            .append(t.isDaemon() ? "daemon " : "").append(t.getState()).append("\n");
                    StackTraceElement[] frames = entry.getValue();
                    // A stack of 40 frames prints 25 of them, then "... 15 more".
                    int limit = Math.min(frames.length, 25);
                    for (int i = 0; i < limit; i++) {
                        sb.append("      at ").append(frames[i]).append("\n");
                    }
                    if (frames.length > limit) {
                        sb.append("      ... ").append(frames.length - limit).append(" more\n");
                    }
                });
        sb.append("=== thread dump end ===");
        return sb.toString();
    }
}
