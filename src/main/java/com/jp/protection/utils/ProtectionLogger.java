package com.jp.protection.utils;

/**
 * Logging facility of the protection layer. Levels are log4j's level values
 * (10000 debug, 20000 info, 30000 warning, 40000 error, 50000 fatal).
 */
public interface ProtectionLogger {

    int getLevel();

    void setLevel(int level);

    void debug(Object msg, Throwable t);

    void debug(Object msg);

    void info(Object msg, Throwable t);

    void info(Object msg);

    void warning(Object msg, Throwable t);

    void warning(Object msg);

    void error(Object msg, Throwable t);

    void error(Object msg);

    void fatal(Object msg, Throwable t);

    void fatal(Object msg);

    void entering(String threadName, String originTool);

    void exiting(String threadName, String originTool);
}
