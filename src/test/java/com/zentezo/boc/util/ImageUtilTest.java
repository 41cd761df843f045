/*
 * JUnit checks of ImageUtil on an 80 by 60 picture with a filled rectangle, saved as GIF, PNG and
 * JPEG before each test. The zoom helper shrinks or enlarges the JPEG into t.jpg and reads back
 * its size, so each case is a single expected width-by-height string.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File gif, png, jpg;

	@Before
	public void pictures() throws Exception {
		BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillRect(10, 10, 30, 20);
		gif = new File(tmp.getRoot(), "p.gif");
		png = new File(tmp.getRoot(), "p.png");
		jpg = new File(tmp.getRoot(), "p.jpg");
		ImageIO.write(image, "gif", gif);
		ImageIO.write(image, "png", png);
		ImageIO.write(image, "jpg", jpg);
	}

	/** Zooms p.jpg to t.jpg and returns "widthxheight" of the result. */
	private String zoom(int maxWidth, int maxHeight, int type, boolean enlarge)
			throws Exception {
		File out = new File(tmp.getRoot(), "t.jpg");
		ImageUtil.imageZoom(jpg, out, maxWidth, maxHeight, type, enlarge);
		BufferedImage result = ImageIO.read(out);
		return result.getWidth() + "x" + result.getHeight();
	}

	@Test
	public void zoomsAGifAndWritesItAsPng() throws Exception {
		// Asked for thumb.jpg from a GIF source, the zoom writes thumb.png instead, as its
		// reader's format name confirms, and no thumb.jpg exists.
		ImageUtil.imageZoom(gif, new File(tmp.getRoot(), "thumb.jpg"), 20, 20,
				ImageUtil.TYPE_PRO_RATE, ImageUtil.PARAMETER_ZOOMOUT_DISABLE);
		File thumb = new File(tmp.getRoot(), "thumb.png");
		assertEquals("png", ImageIO.getImageReaders(
				ImageIO.createImageInputStream(thumb)).next().getFormatName()
				.toLowerCase());
		assertEquals(20, ImageIO.read(thumb).getWidth());
		assertFalse(new File(tmp.getRoot(), "thumb.jpg").exists());
	}

	@Test
	public void proportionalZoomTakesTheFactorFromTheLongerSide() throws Exception {
		// Proportional: the longer side, width 80, sets the factor. So 20 gives 0.25 and 20x15,
		// and 40 gives 40x30 even though the height limit is 10. With 160 the picture stays 80x60
		// until enlarging is allowed, which then doubles it.
		assertEquals("20x15", zoom(20, 20, ImageUtil.TYPE_PRO_RATE, false));
		assertEquals("40x30", zoom(40, 10, ImageUtil.TYPE_PRO_RATE, false));
		assertEquals("80x60", zoom(160, 160, ImageUtil.TYPE_PRO_RATE, false));
		assertEquals("160x120", zoom(160, 160, ImageUtil.TYPE_PRO_RATE, true));
	}

	@Test
	public void unproportionalZoomScalesEachAxisOnItsOwn() throws Exception {
		assertEquals("40x15", zoom(40, 15, ImageUtil.TYPE_UN_PRO_RATE, false));
		// Unproportional with enlarging off: width 100 would enlarge, and the test expects 80x60
		// unchanged, though the height alone would shrink to 15.
		assertEquals("80x60", zoom(100, 15, ImageUtil.TYPE_UN_PRO_RATE, false));
		assertEquals("100x15", zoom(100, 15, ImageUtil.TYPE_UN_PRO_RATE, true));
	}

	@Test
	public void zoomOfAMissingOrUnreadableSourceWritesNothing() throws Exception {
		File out = new File(tmp.getRoot(), "t.png");
		// A missing source and a text file named .png both leave the output unwritten, with no
		// exception.
		ImageUtil.imageZoom(new File(tmp.getRoot(), "none.png"), out, 20, 20,
				ImageUtil.TYPE_PRO_RATE, true);
		assertFalse(out.exists());
		File text = new File(tmp.getRoot(), "text.png");
		Files.write(text.toPath(), "not a picture".getBytes("US-ASCII"));
		ImageUtil.imageZoom(text, out, 20, 20, ImageUtil.TYPE_PRO_RATE, true);
		assertFalse(out.exists());
	}

	@Test
	public void recognisesAGifByItsHeader() throws Exception {
		assertTrue(ImageUtil.isGIFImage(gif));
		assertFalse(ImageUtil.isGIFImage(png));
		File shortFile = new File(tmp.getRoot(), "short.gif");
		Files.write(shortFile.toPath(), "GIF".getBytes("US-ASCII"));
		// The three bytes GIF alone are too short for the header check, which gives false.
		assertFalse(ImageUtil.isGIFImage(shortFile));
	}

	@Test
	public void recognisesAJpegByDecodingIt() {
		// A missing file gives false rather than an exception.
		assertTrue(ImageUtil.isJPEGImage(jpg));
		assertFalse(ImageUtil.isJPEGImage(png));
		assertFalse(ImageUtil.isJPEGImage(new File(tmp.getRoot(), "none.jpg")));
	}
}
