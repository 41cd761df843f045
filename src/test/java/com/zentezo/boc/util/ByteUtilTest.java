/*
 * JUnit checks of ByteUtil: reading a whole stream in buffered chunks, refusing a zero buffer
 * size, and appending part or all of one byte array to another.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void readsEveryByteOfAStreamLongerThanOneBuffer() throws Exception {
		byte[] data = new byte[2500];
		for (int i = 0; i < data.length; i++) {
			// Varied values, so bytes lost or repeated across buffer refills would change the
			// array.
			data[i] = (byte) (i * 31 + i / 256);
		}
		assertArrayEquals(data, ByteUtil
				.readAllBytesFromStream(new ByteArrayInputStream(data)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesBufferSizeZero() throws Exception {
		ByteUtil.readAllBytesFromStream(new ByteArrayInputStream(new byte[3]), 0);
	}

	@Test
	public void addBytesCutsTheSecondArrayToValidLen() {
		byte[] sec = { 1, 2, 3, 4 };
		assertArrayEquals(new byte[] { 1, 2 }, ByteUtil.addBytes(null, sec, 2));
		assertArrayEquals(new byte[] { 9, 1, 2, 3 },
				ByteUtil.addBytes(new byte[] { 9 }, sec, 3));
		assertArrayEquals(new byte[] { 9, 1, 2, 3, 4 },
				ByteUtil.addBytes(new byte[] { 9 }, sec, -1));
		byte[] src = { 7 };
		assertSame(src, ByteUtil.addBytes(src, null, 2));
	}
}
