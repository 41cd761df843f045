/*
 * Checks that Sequence.nextID returns consecutive integers, each call one more than the last.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SequenceTest {

	@Test
	public void eachCallGivesTheNextId() {
		int first = Sequence.nextID();
		assertEquals(first + 1, Sequence.nextID());
		assertEquals(first + 2, Sequence.nextID());
	}
}
