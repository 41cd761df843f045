/*
 * Stand-in for the JPEG codec package com.sun.image.codec.jpeg, which JDKs since 7 no longer
 * ship. It holds only what ImageUtil calls; the decoding is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.InputStream;

/**
 * <br>
 * 类描述: 取得JPEG解码器的工厂(替代已移除的JDK包)<br>
 * 
 */
public class JPEGCodec {

	private JPEGCodec() {
	}

	/**
	 * 取得从<code>src</code>读取JPEG图片的解码器
	 * 
	 * @param src JPEG数据的输入流
	 * @return 解码器
	 */
	public static JPEGImageDecoder createJPEGDecoder(InputStream src) {
		return new JPEGImageDecoder(src);
	}
}
