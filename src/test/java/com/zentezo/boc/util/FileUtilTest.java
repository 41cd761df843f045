/*
 * JUnit checks of FileUtil against files made in a per-test temporary folder: copying, moving,
 * clearing and deleting trees, measuring and reading files, and detecting a file's charset. The
 * write helper creates missing parent folders first, and tree builds a two-level source directory.
 * assertRefused passes only when the call throws IllegalArgumentException, and any other exception
 * fails the test.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String path, byte[] data) throws Exception {
		File file = new File(tmp.getRoot(), path);
		// Without this, Files.write would fail for nested paths such as src/sub/b.txt.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	private String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** src/a.txt and src/sub/b.txt */
	private File tree() throws Exception {
		write("src/a.txt", "A".getBytes());
		write("src/sub/b.txt", "BB".getBytes());
		return new File(tmp.getRoot(), "src");
	}

	interface Call {
		void run() throws Exception;
	}

	private static void assertRefused(Call call) throws Exception {
		try {
			call.run();
			fail("IllegalArgumentException expected");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void copiesADirectoryIntoANewDestination() throws Exception {
		File src = tree();
		File dest = new File(tmp.getRoot(), "new/dest");
		// Neither the destination nor its parent folder new exists yet; the copy creates them and
		// leaves the source in place.
		FileUtil.copy(src.getPath(), dest.getPath());
		assertEquals("A", text(new File(dest, "a.txt")));
		assertEquals("BB", text(new File(dest, "sub/b.txt")));
		assertEquals("A", text(new File(src, "a.txt")));
	}

	@Test
	public void copiesAFileIntoADirectoryOrUnderANewName() throws Exception {
		File a = write("a.txt", "A".getBytes());
		File dir = tmp.newFolder("dir");
		// copy into an existing directory keeps the file name, while copySingleFile takes the
		// destination as the new file path and creates x/y.
		FileUtil.copy(a, dir);
		assertEquals("A", text(new File(dir, "a.txt")));
		FileUtil.copySingleFile(a, new File(tmp.getRoot(), "x/y/renamed.txt"));
		assertEquals("A", text(new File(tmp.getRoot(), "x/y/renamed.txt")));
	}

	@Test
	public void copyRefusesBadDestinations() throws Exception {
		File src = tree();
		File file = write("f.txt", "F".getBytes());
		// Refused: a directory onto a plain file, a directory into a folder beneath itself, and a
		// null source.
		assertRefused(() -> FileUtil.copy(src, file));
		assertRefused(() -> FileUtil.copyDirectory(src, new File(src, "sub/inner")));
		assertRefused(() -> FileUtil.copy((File) null, file));
	}

	@Test
	public void movesAFileAndADirectory() throws Exception {
		File a = write("a.txt", "A".getBytes());
		File dest = tmp.newFolder("dest");
		FileUtil.moveSingleFile(a, dest);
		assertFalse(a.exists());
		assertEquals("A", text(new File(dest, "a.txt")));

		File src = tree();
		// The moved directory lands under dest by its own name, src; moving it again, once the
		// source is gone, is refused.
		FileUtil.moveDirectory(src, dest);
		assertFalse(src.exists());
		assertEquals("BB", text(new File(dest, "src/sub/b.txt")));
		assertRefused(() -> FileUtil.moveDirectory(src, dest));
	}

	@Test
	public void clearsAndDeletesADirectory() throws Exception {
		File src = tree();
		// clear empties the directory but keeps it, while deleteDirectory removes the directory
		// too; clear on a plain file is refused.
		FileUtil.clear(src);
		assertTrue(src.isDirectory());
		assertEquals(0, src.list().length);
		tree();
		FileUtil.deleteDirectory(src);
		assertFalse(src.exists());
		File file = write("f.txt", "F".getBytes());
		assertRefused(() -> FileUtil.clear(file));
	}

	@Test
	public void sizeCountsTheBytesRead() throws Exception {
		File file = write("f.bin", new byte[2500]);
		assertEquals(2500, FileUtil.size(file));
		// The count stays the same with a buffer size that does not divide 2500.
		assertEquals(2500, FileUtil.size(file, 7));
		assertRefused(() -> FileUtil.size(tmp.getRoot()));
	}

	@Test
	public void readsBytesAtAnOffsetPaddingAShortFileWithZeros() throws Exception {
		File file = write("f.bin", new byte[] { 1, 2, 3, 4, 5 });
		assertArrayEquals(new byte[] { 3, 4 }, FileUtil.readFile(file, 2, 2));
		// Four bytes are asked for from offset 3 of a five-byte file: the two that exist come
		// back, followed by zeros.
		assertArrayEquals(new byte[] { 4, 5, 0, 0 }, FileUtil.readFile(file, 3, 4));
	}

	@Test
	public void readsEveryByteOfAFile() throws Exception {
		byte[] data = new byte[2500];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File file = write("f.bin", data);
		assertArrayEquals(data, FileUtil.readFile(file, 1024));
		// the file is closed again: no descriptor of this process still points at it
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(file.getAbsolutePath().equals(fd.getCanonicalPath()));
		}
		assertRefused(() -> FileUtil.readFile(file, 0));
	}

	@Test
	public void readsTextAsUtf8OrInThePlatformCharset() throws Exception {
		File file = write("t.txt", "中文\nline2".getBytes("UTF-8"));
		// Each line comes back ending in CR LF, the last one included, though the file uses bare
		// LF.
		assertEquals("中文\r\nline2\r\n", FileUtil.readFile(file, "UTF-8"));
		String platform = new String("中文\nline2".getBytes("UTF-8"),
				Charset.defaultCharset());
		// The expected text is decoded with the JVM default charset, so the test expects a GBK
		// request to be read in the platform charset.
		assertEquals(platform.replace("\n", "\r\n") + "\r\n",
				FileUtil.readFile(file, "GBK"));
		assertRefused(() -> FileUtil.readFile(tmp.getRoot(), "UTF-8"));
	}

	@Test
	public void detectsTheCharsetTheDetectorReports() throws Exception {
		String korean = "한국어 텍스트입니다. 이것은 문자 인코딩을 검출하기 위한 문장입니다.";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			text.append(korean);
		}
		// the detector is sure of EUC-KR, though GB18030 is its most probable charset
		assertEquals("EUC-KR", FileUtil.getFileCharset(write("kr.txt",
				text.toString().getBytes("EUC-KR"))));
		assertEquals("ASCII", FileUtil.getFileCharset(write("a.txt",
				"plain text\n".getBytes("US-ASCII"))));
		// A missing file yields an empty string rather than an exception.
		assertEquals("", FileUtil.getFileCharset(new File(tmp.getRoot(), "none")));
	}

	@Test
	public void unsureDetectionGivesTheMostProbableCharset() throws Exception {
		String chinese = "中华人民共和国成立了，这是一段用于检测字符集的中文文本。";
		// Here the detector is unsure, so the expected names are its most probable guesses: GB2312
		// for GBK bytes and UTF-8 for UTF-8 bytes.
		assertEquals("GB2312", FileUtil.getFileCharset(write("gbk.txt",
				chinese.getBytes("GBK"))));
		assertEquals("UTF-8", FileUtil.getFileCharset(write("utf8.txt",
				chinese.getBytes("UTF-8"))));
	}
}
