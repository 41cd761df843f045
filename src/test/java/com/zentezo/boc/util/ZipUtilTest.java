/*
 * JUnit checks of ZipUtil: zipping directories and files, extracting archives from a file or a
 * stream, refusing entries that leave the target, and listing each entry with its size. Each test
 * starts from data/pics, holding a.txt and sub/b.txt, and a top-level one.txt in a temporary
 * folder.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dir, single;

	private File write(String path, String text) throws Exception {
		File file = new File(tmp.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** data/pics/a.txt, data/pics/sub/b.txt and one.txt */
	@Before
	public void files() throws Exception {
		write("data/pics/a.txt", "A");
		write("data/pics/sub/b.txt", "BB");
		dir = new File(tmp.getRoot(), "data/pics");
		single = write("one.txt", "ONE");
	}

	@Test
	public void zipOfFilesAndDirectoriesComesBackWholeThroughUnZip() throws Exception {
		File zip = new File(tmp.getRoot(), "out/all.zip");
		// The null element is skipped, and the directory is stored under its own name, pics, not
		// under data.
		ZipUtil.zip(new File[] { dir, null, single }, zip);
		File dest = new File(tmp.getRoot(), "unzipped");
		ZipUtil.unZip(zip, dest);
		assertEquals("A", text(new File(dest, "pics/a.txt")));
		assertEquals("BB", text(new File(dest, "pics/sub/b.txt")));
		assertEquals("ONE", text(new File(dest, "one.txt")));
	}

	@Test
	public void zipOfOneDirectoryUnzipsFromAStream() throws Exception {
		File zip = new File(tmp.getRoot(), "pics.zip");
		ZipUtil.zip(dir, zip);
		File dest = tmp.newFolder("fromStream");
		// Extracting from a stream gives the same layout as extracting from the file.
		ZipUtil.unZip(new FileInputStream(zip), dest);
		assertEquals("BB", text(new File(dest, "pics/sub/b.txt")));
	}

	@Test
	public void bareRelativeNamesZipAndUnzipInTheWorkingDirectory() throws Exception {
		// a directory and a zip named without any separator, as "docs" and "docs.zip"
		File docs = new File(Files.createTempDirectory(new File("").toPath(), "docs")
				.toString());
		File zip = new File(docs.getName() + ".zip");
		try {
			Files.write(new File(docs, "a.txt").toPath(), "A".getBytes("UTF-8"));
			ZipUtil.zip(new File[] { docs }, zip);
			FileUtil.deleteDirectory(docs);
			ZipUtil.unZip(zip, null);
			assertEquals("A", text(new File(docs, "a.txt")));
			ZipUtil.zip(docs, zip);
			FileUtil.deleteDirectory(docs);
			ZipUtil.unZip(zip, null);
			assertEquals("A", text(new File(docs, "a.txt")));
		} finally {
			zip.delete();
			if (docs.isDirectory()) {
				FileUtil.deleteDirectory(docs);
			}
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void zipRefusesNull() throws Exception {
		ZipUtil.zip((File[]) null, new File(tmp.getRoot(), "x.zip"));
	}

	@Test
	public void unZipRefusesAnEntryOutsideTheDirectory() throws Exception {
		File zip = new File(tmp.getRoot(), "evil.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// An entry named ../escaped.txt must raise ZipException, and nothing may appear in the
		// folder above dest.
		out.putNextEntry(new ZipEntry("../escaped.txt"));
		out.write('x');
		out.close();
		File dest = tmp.newFolder("dest");
		try {
			ZipUtil.unZip(zip, dest);
			fail("an entry outside the directory must be refused");
		} catch (ZipException expected) {
		}
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
	}

	@Test
	public void listsEachEntryWithItsSize() throws Exception {
		File zip = new File(tmp.getRoot(), "all.zip");
		ZipUtil.zip(new File[] { dir, single }, zip);
		ByteArrayOutputStream listing = new ByteArrayOutputStream();
		ZipUtil.list(zip, listing);
		// Lines are sorted because entry order is not part of the check; directories get no line
		// of their own.
		String[] lines = listing.toString("UTF-8").split("\n");
		Arrays.sort(lines);
		assertEquals(Arrays.asList("one.txt : 3", "pics/a.txt : 1",
				"pics/sub/b.txt : 2"), Arrays.asList(lines));
	}

	@Test
	public void listingToStandardOutputLeavesItOpen() throws Exception {
		File zip = new File(tmp.getRoot(), "one.zip");
		ZipUtil.zip(new File[] { single }, zip);
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			ZipUtil.list(zip);
			ZipUtil.list(zip);
			System.out.print("end");
		} finally {
			System.setOut(out);
		}
		// The exact output shows that list(File) writes to System.out without closing it, since
		// end still prints after two listings.
		assertEquals("one.txt : 3\none.txt : 3\nend", captured.toString());
	}

	@Test
	public void listOfAFileThatIsNotAZipWritesNothing() throws Exception {
		ByteArrayOutputStream listing = new ByteArrayOutputStream();
		ZipUtil.list(single, listing);
		// A plain text file produces no output and no exception.
		assertEquals(0, listing.size());
	}
}
