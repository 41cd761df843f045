package com.zentezo.boc.util;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * <br>
 * 类描述: 与图片工具类<br>
 * 功能详细描述: <br>
 * 
 */
public class ImageUtil {

	/**
	 * 图片缩放中的常数,表示按照比例缩放 {@link #imageZoom(File, File, int, int, int, boolean)}
	 */
	public static final int TYPE_PRO_RATE = 0;
	/**
	 * 图片缩放中的常数,表示不按比例缩放{@link #imageZoom(File, File, int, int, int, boolean)}
	 */
	public static final int TYPE_UN_PRO_RATE = 1;
	/**
	 * 在图片缩放中允许放大 {@link #imageZoom(File, File, int, int, int, boolean)}
	 */
	public static final boolean PARAMETER_ZOOMOUT_ENABLE = true;
	/**
	 * 在图片缩放中不允许放大 {@link #imageZoom(File, File, int, int, int, boolean)}
	 */
	public static final boolean PARAMETER_ZOOMOUT_DISABLE = false;

	/**
	 * 将<code>oldImageFile</code>进行缩放然后存储到<code>newImageFile</code>中.
	 * 
	 * @param oldImageFile
	 * @param newImageFile
	 * @param maxWidth 缩放后的最大宽度
	 * @param maxHeight 缩放后的最大高度
	 * @param type 缩放的类型,{@link ImageUtil#TYPE_PRO_RATE },{@link ImageUtil#TYPE_UN_PRO_RATE}
	 * @param enableZoomOut 是否充许缩放,即缩放后的图片的大小大于原图.
	 */
	public static void imageZoom(File oldImageFile, File newImageFile,
			int maxWidth, int maxHeight, int type, boolean enableZoomOut) {
		// Null, non-file or unreadable image inputs return silently. I/O errors are printed to
		// stderr and not thrown.
		if (oldImageFile == null || newImageFile == null) {
			return;
		}
		if (oldImageFile.isFile() == false) {
			return;
		}
		String oldPath = oldImageFile.getPath();
		String newPath = newImageFile.getPath();
		if (newImageFile.getName().indexOf(".") == -1) {
			newPath += ".";
		}
		// 取扩展名，如果扩展名为gif改为png
		String ext = oldPath.substring(oldPath.lastIndexOf(".") + 1).toLowerCase();
		// 如果新生图片格式为gif，那么改为png
		if (ext.equals("gif")) {
			ext = "png";
		}
		// The new file keeps newImageFile's path up to its last dot and takes ext: a/pic.gif with
		// b/thumb.jpg writes b/thumb.png, and b/thumb writes b/thumb.png. Extensions other than gif
		// pass through unchanged, such as bmp.
		newImageFile = new File(newPath.substring(0, newPath.lastIndexOf(".") + 1)
				+ ext);

		// 图片缩放的比例
		RatioBean rBean = null;
		try {
			BufferedImage oldImage = ImageIO.read(oldImageFile);
			if (oldImage == null) {
				return;
			}
			// 计算缩放比例
			switch (type) {
			case TYPE_PRO_RATE:
				rBean = getProRateRatio(oldImage, maxWidth, maxHeight,
						enableZoomOut);
				break;
			case TYPE_UN_PRO_RATE:
				rBean = getUnProRateRatio(oldImage, maxWidth, maxHeight,
						enableZoomOut);
				break;
			// Any unknown type is treated as proportional scaling.
			default:
				rBean = getProRateRatio(oldImage, maxWidth, maxHeight,
						enableZoomOut);
				break;
			}
			// The factors are used directly as scale factors, so 0.5 halves that axis and 1.0
			// leaves it as is.
			AffineTransformOp op = new AffineTransformOp(AffineTransform
					.getScaleInstance(rBean.getWidth(), rBean.getHeight()),
					null);
			// 缩放后的图片
			BufferedImage newImage = op.filter(oldImage, null);
			ImageIO.write(newImage, ext, newImageFile);
		} catch (IOException ioEx) {
			System.err.println(ioEx);
		}
	}

	/**
	 * 计算按比例缩放的宽度比例和高度比例.
	 * 
	 * @param image
	 * @param maxWidth
	 * @param maxHeight
	 * @param enableZoomOut
	 * @return
	 */
	private static RatioBean getProRateRatio(BufferedImage image, int maxWidth,
			int maxHeight, boolean enableZoomOut) {
		// The longer side alone sets the factor: 800x600 with max 200x200 gives 0.25, a 200x150
		// result. The shorter side is not checked, so 800x600 with max 400x100 gives 0.5 and
		// 400x300. Square images use maxHeight.
		RatioBean rBean = new RatioBean();
		// ratio 为按比例缩放时的大小
		double ratio = 1.0;
		// 按较长的边计算目标尺寸与原尺寸的比率
		if (image.getWidth() > image.getHeight()) {
			ratio = (double) maxWidth / image.getWidth();
		} else if (image.getWidth() < image.getHeight()) {
			ratio = (double) maxHeight / image.getHeight();
		} else {
			ratio = (double) maxHeight / image.getHeight();
		}
		// 如果不允许放大,并且缩放比例大于1
		if (enableZoomOut == false && ratio > 1.0) {
			ratio = 1.0;
		}
		rBean.setWidth(ratio);
		rBean.setHeight(ratio);
		return rBean;
	}

	/**
	 * 计算不按比例缩放的宽度比例和高度比例.
	 * 
	 * @param image
	 * @param maxWidth
	 * @param maxHeight
	 * @param enableZoomOut
	 * @return
	 */
	private static RatioBean getUnProRateRatio(BufferedImage image,
			int maxWidth, int maxHeight, boolean enableZoomOut) {
		RatioBean rBean = new RatioBean();
		// With enlarging disabled, one maximum larger than the original leaves both axes unscaled:
		// 800x600 with max 1000x300 stays 800x600.
		if (enableZoomOut == false
				&& (maxWidth > image.getWidth() || maxHeight > image.getHeight())) {
			rBean.setWidth(1.0);
			rBean.setHeight(1.0);
			return rBean;
		} else {
			// Each axis scales on its own, so the aspect ratio may change: 800x600 to 400x150
			// gives 0.5 and 0.25.
			double ratioWidth = (double) maxWidth / image.getWidth();
			double ratioHeight = (double) maxHeight / image.getHeight();
			rBean.setWidth(ratioWidth);
			rBean.setHeight(ratioHeight);
			return rBean;
		}
	}

	/**
	 * 封装宽度,高度缩放的比例.<br>
	 *
	 */
	static class RatioBean {

		/**
		 * The defaults of 1.0 mean no scaling on that axis.
		 */
		private double width = 1.0;
		private double height = 1.0;

		public void setWidth(double width) {
			this.width = width;
		}

		public void setHeight(double height) {
			this.height = height;
		}

		public double getWidth() {
			return width;
		}

		public double getHeight() {
			return height;
		}

	}// end class RatioBean

	/**
	 * 判断文件<code>file</code>是否为GIF格式.<code>file</code>
	 * 
	 * @param file
	 * 
	 * @return 如果<code>file</code>为GIF返回true,否则为false
	 */
	public static boolean isGIFImage(File file) {
		// 读取GIF文件头
		// 数字:47(G)49(I)46(F)38(8)39(9或7)61(a)
		try {
			// The six header bytes are compared as text decoded in the platform charset.
			byte bytes[] = FileUtil.readFile(file, 0, 6);
			if (bytes.length < 6) {
				return false;
			}
			String gifHead = new String(bytes);
			if (gifHead.equals("GIF87a")) {
				return true;
			} else if (gifHead.equals("GIF89a")) {
				return true;
			} else {
				return false;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 判断文件<code>file</code>是否为JPEG格式.<br>
	 * 
	 * @param file
	 * 
	 * @return 如果<code>file</code>为JPEG返回true,否则为false
	 */
	public static boolean isJPEGImage(File file) {
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return false;
		}
		// The whole image is decoded; any format or I/O failure during decoding means false.
		JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(fin);
		try {
			decoder.decodeAsBufferedImage();
		} catch (ImageFormatException ex1) {
			return false;
		} catch (IOException ex1) {
			return false;
		} finally {
			try {
				fin.close();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}
		return true;
	}
}
