/*
 * Adapts a java.util.logging Logger to the ProtectionLogger interface, translating the interface's
 * integer levels into JUL Level objects. Message methods pass their text to the protected log
 * helpers, and the level methods convert in both directions. Instances built from a name look up
 * the named JUL logger and set its level right away.
 */
package com.jp.protection.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The logging facility
 */
public class ProtectionLoggerImpl implements ProtectionLogger {

    protected Logger fLogger;

    public ProtectionLoggerImpl(Logger logger) {
        super();

        fLogger = logger;
    }

    public Logger getLogger() {
        return fLogger;
    }

    public ProtectionLoggerImpl(String name, int level) {
        this(Logger.getLogger(name));

        setLevel(level);
    }

    /**
     * Any level not matched below falls back to 20000. That includes CONFIG, FINER, FINEST, and
     * null when this logger inherits its level. Because setLevel maps 40000 to SEVERE, that value
     * reads back as 50000.
     */
    public int getLevel() {
        Level l = fLogger.getLevel();
        int result = 20000;

        if (l == Level.ALL) result = Integer.MIN_VALUE;
        if (l == Level.OFF) result = Integer.MAX_VALUE;

        if (l == Level.SEVERE) result = 50000;
        if (l == Level.WARNING) result = 30000;
        if (l == Level.INFO) result = 20000;
        if (l == Level.FINE) result = 10000;

        return result;
    }

    /**
     * Unrecognised integers leave the default INFO, so setLevel(12345) behaves like
     * setLevel(20000).
     */
    public void setLevel(int level) {
        Level l = Level.INFO;

        switch (level) {
            case Integer.MIN_VALUE:
                l = Level.ALL;
                break;
            case Integer.MAX_VALUE:
                l = Level.OFF;
                break;
            case 50000:
                l = Level.SEVERE;
                break;
            case 40000:
                l = Level.SEVERE;
                break;
            case 30000:
                l = Level.WARNING;
                break;
            case 20000:
                l = Level.INFO;
                break;
            case 10000:
                l = Level.FINE;
                break;
            default:
                break;
        }

        fLogger.setLevel(l);
    }

    /**
     * Both helpers go through getLogger() rather than the field, so a subclass that overrides
     * getLogger() redirects all output.
     */
    protected void log(Level level, String msg, Throwable t) {
        getLogger().log(level, msg, t);
    }

    protected void log(Level level, String msg) {
        getLogger().log(level, msg);
    }

    /**
     * JUL records these at FINER with threadName as source class and originTool as source method.
     * Among the levels setLevel can set, only ALL lets them through.
     */
    public void entering(String threadName, String originTool) {
        getLogger().entering(threadName, originTool);
    }

    public void exiting(String threadName, String originTool) {
        getLogger().exiting(threadName, originTool);
    }

    /**
     * JUL has no level above SEVERE, so fatal messages are logged exactly like errors.
     */
    public void fatal(Object msg, Throwable t) {
        error(msg, t);
    }

    public void fatal(Object msg) {
        error(msg);
    }

    /**
     * A null message stays null instead of becoming the string "null".
     */
    public void error(Object msg, Throwable t) {
        log(Level.SEVERE, (msg != null) ? msg.toString() : null, t);
    }

    public void error(Object msg) {
        log(Level.SEVERE, (msg != null) ? msg.toString() : null);
    }

    public void warning(Object msg, Throwable t) {
        log(Level.WARNING, (msg != null) ? msg.toString() : null, t);
    }

    public void warning(Object msg) {
        log(Level.WARNING, (msg != null) ? msg.toString() : null);
    }

    public void info(Object msg, Throwable t) {
        log(Level.INFO, (msg != null) ? msg.toString() : null, t);
    }

    public void info(Object msg) {
        log(Level.INFO, (msg != null) ? msg.toString() : null);
    }

    public void debug(Object msg, Throwable t) {
        log(Level.FINE, (msg != null) ? msg.toString() : null, t);
    }

    public void debug(Object msg) {
        log(Level.FINE, (msg != null) ? msg.toString() : null);
    }

}
