/*
 * Checks that the first LoggerFactory.newInstance call configures log4j from the shipped settings,
 * so that an info message reaches standard output in a set layout, and that later calls return the
 * same logger.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggerFactoryTest {

	@Test
	public void theGlobalLoggerWritesThroughTheShippedConfiguration() {
		// the shipped console appender takes System.out when the first call configures log4j
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		Logger logger;
		try {
			logger = LoggerFactory.newInstance();
			logger.info("hello trace");
		} finally {
			System.setOut(out);
		}
		// Expected layout: date, time, level padded to five characters, logger name in brackets,
		// message, then one line break.
		assertTrue(captured.toString(), captured.toString().matches(
				"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d INFO  \\[TraceLogger\\] hello trace\\R"));
		assertSame(logger, LoggerFactory.newInstance());
	}
}
