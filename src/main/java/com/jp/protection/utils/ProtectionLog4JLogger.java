package com.jp.protection.utils;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Log4j based logging facility.
 */
public class ProtectionLog4JLogger implements ProtectionLogger {

    protected Logger fLogger;

    public ProtectionLog4JLogger(Logger logger) {
        super();

        fLogger = logger;
    }

    public ProtectionLog4JLogger(String name, int level) {
        super();
        org.apache.log4j.Logger.getRootLogger();
        fLogger = org.apache.log4j.Logger.getLogger(name);
        setLevel(level);
        // one console appender for all instances of the same logger
        if (fLogger.getAppender(ProtectionLog4JLogger.class.getName()) == null) {
            ConsoleAppender appender = new ConsoleAppender(new PatternLayout(messages[2]));
            appender.setName(ProtectionLog4JLogger.class.getName());
            fLogger.addAppender(appender);
        }
    }

    // Masked strings: exiting prefix, entering prefix, console layout pattern.
    private static final String messages[];

    static {
        String ms[] = new String[3];
        ms[0] = unmask("\u0017\u0003U\u007f0<\u001c\u0006+");
        ms[1] = unmask("\u0017\u0015Hn+;\u0015[1y");
        ms[2] = unmask("w\u001f\u001c.tg\u000b\u001cP|1&\u001c.4w\u0015");

        messages = ms;
    }

    // Unmasks an embedded string literal.
    private static String unmask(String masked) {
        char c[] = masked.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) ((int) c[i] ^

                    (i % 5 == 0 ? 'R' :
                            i % 5 == 1 ? '{' :
                                    i % 5 == 2 ? '<' :
                                            i % 5 == 3 ? '\u000B' :
                                                    'Y'));
        }
        return new String(c).intern();
    }

    public int getLevel() {
        return fLogger.getEffectiveLevel().toInt();
    }

    public void setLevel(int level) {
        fLogger.setLevel(Level.toLevel(level));
    }

    public void debug(Object msg, Throwable t) {
        fLogger.debug(msg, t);
    }

    public void debug(Object msg) {
        fLogger.debug(msg);
    }

    public void entering(String threadName, String originTool) {
        fLogger.debug(messages[1] + threadName + " - " + originTool);
    }

    public void error(Object msg, Throwable t) {
        fLogger.error(msg, t);
    }

    public void error(Object msg) {
        fLogger.error(msg);
    }

    public void exiting(String threadName, String originTool) {
        fLogger.debug(messages[0] + threadName + " - " + originTool);
    }

    public void fatal(Object msg, Throwable t) {
        fLogger.fatal(msg, t);
    }

    public void fatal(Object msg) {
        fLogger.fatal(msg);
    }

    public void info(Object msg, Throwable t) {
        fLogger.info(msg, t);
    }

    public void info(Object msg) {
        fLogger.info(msg);
    }

    public void warning(Object msg, Throwable t) {
        fLogger.warn(msg, t);
    }

    public void warning(Object msg) {
        fLogger.warn(msg);
    }

}
