/*
 * JUnit checks of CProvinceInfo: a mobile number maps to a province id, and that id indexes the
 * code and name arrays one-based, with 0 meaning no province.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CProvinceInfoTest {

	@Test
	public void findsTheProvinceOfAMobileNumber() {
		// Digits 8123 follow the leading 13, so the lookup reads slot 4123, which the test expects
		// to hold id 16.
		int id = CProvinceInfo.getProvinceByMobile("13812345678");
		assertEquals(16, id);
		assertEquals("025", CProvinceInfo.getAreaCodeByProvinceId(id));
		assertEquals("江苏", CProvinceInfo.getAreaCodeByProvinceName(id));
	}

	@Test
	public void readsTheFourDigitsAfterTheFirstTwoLessFourThousand() {
		// digits 4200 read slot 200 (id 11); digits 9005 read slot 5005, left at 0; digits
		// 0123 are below 4000 and have no slot
		assertEquals(11, CProvinceInfo.getProvinceByMobile("15420000000"));
		assertEquals(0, CProvinceInfo.getProvinceByMobile("13900500000"));
		assertEquals(0, CProvinceInfo.getProvinceByMobile("13012345678"));
		// A non-digit, a number too short to hold six digits, and null all give 0 rather than an
		// exception.
		assertEquals(0, CProvinceInfo.getProvinceByMobile("13x1234"));
		assertEquals(0, CProvinceInfo.getProvinceByMobile("138"));
		assertEquals(0, CProvinceInfo.getProvinceByMobile(null));
	}

	@Test
	public void codeAndNameArraysMatchTheIdLookups() {
		// Id 0 returns empty strings, and ids 1 to 31 return the array entry at id minus 1.
		assertEquals("", CProvinceInfo.getAreaCodeByProvinceId(0));
		assertEquals("", CProvinceInfo.getAreaCodeByProvinceName(0));
		assertEquals(31, CProvinceInfo.ProvinceCode.length);
		for (int i = 0; i < CProvinceInfo.ProvinceCode.length; i++) {
			assertEquals(CProvinceInfo.ProvinceCode[i],
					CProvinceInfo.getAreaCodeByProvinceId(i + 1));
			assertEquals(CProvinceInfo.ProvinceName[i],
					CProvinceInfo.getAreaCodeByProvinceName(i + 1));
		}
	}
}
