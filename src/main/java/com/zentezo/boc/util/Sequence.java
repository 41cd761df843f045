package com.zentezo.boc.util;

/**
 * <br>
 * 类描述: 产生序列的类,产生序列的规则为<code>int</code>类型的从0依次累加,达到最大值后,<br>
 * 数值将从0开始重新累加 <br>
 * 功能详细描述: <br>
 * 
 */
public class Sequence {

	public static final int MAX_INT_VALUE = Integer.MAX_VALUE;

	/**
	 * 序列的最新值的保存
	 */
	private static int value = 0;

	/**
	 * 得到下一个序列值
	 * 
	 * @return
	 */
	public synchronized static int nextID() {
		// The first call returns 1; a value of Integer.MAX_VALUE maps to 0, and counting goes on
		// from there.
		value = (value + 1) % Integer.MAX_VALUE;
		return value;
	}
}
