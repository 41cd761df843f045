/*
 * Stand-in for the JPEG codec package com.sun.image.codec.jpeg, which JDKs since 7 no longer
 * ship. It holds only what ImageUtil calls; the decoding is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * <br>
 * 类描述: JPEG解码器(替代已移除的JDK包),由javax.imageio的JPEG读取器解码<br>
 * 
 */
public class JPEGImageDecoder {

	/**
	 * JPEG数据的输入流
	 */
	private InputStream src;

	JPEGImageDecoder(InputStream src) {
		this.src = src;
	}

	/**
	 * 把输入流作为JPEG解码
	 * 
	 * @return 解码后的图片
	 * @throws IOException 如果流不能读取或不是JPEG
	 */
	public BufferedImage decodeAsBufferedImage() throws IOException {
		ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
		ImageInputStream in = ImageIO.createImageInputStream(src);
		try {
			reader.setInput(in);
			return reader.read(0);
		} finally {
			reader.dispose();
			in.close();
		}
	}
}
