package com.jp.protection.utils;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ProtectionLoggerTest {

	@Test
	public void log4jLoggerHonoursItsLevel() {
		ProtectionLogger logger = new ProtectionLog4JLogger("protection.test.log4j", 30000);
		StringWriter out = new StringWriter();
		org.apache.log4j.Logger.getLogger("protection.test.log4j").addAppender(new WriterAppender(new PatternLayout("%p %m|"), out));
		logger.info("hidden");
		logger.warning("shown");
		logger.setLevel(10000);
		assertEquals(10000, logger.getLevel());
		logger.debug("details");
		logger.entering("main", "wizard");
		logger.exiting("main", "wizard");
		assertEquals("WARN shown|DEBUG details|DEBUG Entering: main - wizard|DEBUG Exiting: main - wizard|", out.toString());
		// a logger with no level of its own reads the level it inherits
		assertEquals(10000, new ProtectionLog4JLogger(org.apache.log4j.Logger.getLogger("protection.test.log4j.child")).getLevel());
	}

	@Test
	public void javaLoggingLoggerHonoursItsLevel() {
		ProtectionLoggerImpl logger = new ProtectionLoggerImpl("protection.test.jul", 30000);
		final List<String> out = new ArrayList<String>();
		logger.getLogger().setUseParentHandlers(false);
		logger.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.add(record.getLevel() + " " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		logger.info("hidden");
		logger.warning("shown");
		logger.fatal("fatal");
		logger.setLevel(10000);
		assertEquals(10000, logger.getLevel());
		logger.debug("details");
		logger.setLevel(Integer.MAX_VALUE);
		logger.error("off");
		assertEquals("[WARNING shown, SEVERE fatal, FINE details]", out.toString());
	}
}
