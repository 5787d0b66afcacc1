/*
 * Gives tests two ways to read output. attach() adds an appender to the root log4j logger that
 * keeps each formatted message, with any thrown value joined after " | ". stderrOf() points
 * System.err at a buffer while one action runs.
 */
package com.example.ezfix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** What the game's log4j and stderr show while a test runs. */
final class LogLines extends AbstractAppender {

    /**
     * Copy-on-write because log events can arrive from the game or monitor threads while a test
     * counts or streams the lines.
     */
    final List<String> lines = new CopyOnWriteArrayList<>();

    private LogLines() {
        super("test", null, null, true, Property.EMPTY_ARRAY);
    }

    static LogLines attach() {
        LogLines log = new LogLines();
        log.start();
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(log, null, null);
        // Without updateLoggers, loggers that already exist would not route events to the new
        // appender.
        context.updateLoggers();
        return log;
    }

    @Override
    public void append(LogEvent event) {
        lines.add(event.getMessage().getFormattedMessage() + (event.getThrown() == null ? "" : " | " + event.getThrown()));
    }

    /**
     * Counts lines that contain part anywhere, not only lines that start with it.
     */
    long count(String part) {
        return lines.stream().filter(line -> line.contains(part)).count();
    }

    static String stderrOf(Runnable action) {
        PrintStream old = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so an action that throws does not leave System.err captured for
            // later tests.
            System.setErr(old);
        }
        return bytes.toString();
    }
}
