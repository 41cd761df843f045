package com.zentezo.boc.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * <br>
 * 类描述: 字节工具类<br>
 * <br>
 */
public class ByteUtil {

	/**
	 * 默认缓冲区的大小,即字节数.
	 */
	private static int DEFAULT_BUFFER_SIZE = 1024;

	/**
	 * 从输入流中读出全部的字节
	 * 
	 * @param inputStream 用于读取字节的流
	 * @return 返回读取的所有字节
	 * @throws IOException
	 */
	public static byte[] readAllBytesFromStream(InputStream inputStream)
			throws IOException {
		return readAllBytesFromStream(inputStream, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * 从输入流中读出全部的字节
	 * 
	 * @param inputStream 用于读取字节的流
	 * @return 返回读取的所有字节
	 * @throws IOException
	 */
	public static byte[] readAllBytesFromStream(InputStream inputStream,
			int bufferSize) throws IOException {

		// An empty stream gives null, not an empty array.
		if (inputStream == null) {
			throw new NullPointerException("src input stream is null!");
		}
		if (bufferSize <= 0) {
			throw new IllegalArgumentException(
					"the bufferSize must bigger then 0!");
		}
		// 读缓冲区
		byte[] buffer = new byte[bufferSize];
		// 读取的返回结果
		byte[] resultByte = null;
		// rLen为当前实际读取的字节数
		int rLen = 0;
		while ((rLen = inputStream.read(buffer, 0, buffer.length)) > 0) {
			resultByte = addBytes(resultByte, buffer, rLen);
		}
		return resultByte;
	}

	/**
	 * 拼接两个字节数组,<code>src</code> 放在前面,<code>sec</code> 放在后面拼接,返回拼接结果.<br>
	 * 
	 * @param src 第一个字节数组
	 * @param sec 第二个字节数组
	 * @param validLen 第二个字节数组中有效的长度
	 * @return 返回拼接的结果数组
	 */
	public static byte[] addBytes(byte[] src, byte[] sec, int validLen) {
		// A null src gives a new array of the first validLen bytes of sec.
		if (src == null && sec != null) {
			src = new byte[0];
		}
		if (sec == null) {
			return src;
		}
		// An out-of-range length means all of sec: with sec.length 1024, a validLen of -1 or 2000
		// becomes 1024.
		if (validLen < 0 || validLen > sec.length) {
			validLen = sec.length;
		}
		byte[] resultByte = new byte[src.length + validLen];
		System.arraycopy(src, 0, resultByte, 0, src.length);
		System.arraycopy(sec, 0, resultByte, src.length, validLen);
		return resultByte;
	}
}
