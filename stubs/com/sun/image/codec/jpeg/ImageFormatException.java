/*
 * Stand-in for the JPEG codec package com.sun.image.codec.jpeg, which JDKs since 7 no longer
 * ship. It holds only what ImageUtil calls; the decoding is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.IOException;

/**
 * <br>
 * 类描述: JPEG格式异常(替代已移除的JDK包),ImageUtil捕获此类型;本替代品的解码错误均以IOException抛出<br>
 * 
 */
public class ImageFormatException extends IOException {
}
