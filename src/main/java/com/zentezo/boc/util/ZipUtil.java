package com.zentezo.boc.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * <br>
 * 类描述: 文件压缩(解压)类<br>
 * <br>
 */
public class ZipUtil {
	/**
	 * 文件(文件夹)压缩到zipFile中去.
	 * 
	 * @param files
	 * @param zipFile
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void zip(File[] files, File zipFile)
			throws FileNotFoundException, IOException {
		if (files == null || zipFile == null) {
			throw new IllegalArgumentException("one or more arguments are null!");
		}
		// Missing parent directories of zipFile are created before it is opened.
		if (!zipFile.getAbsoluteFile().getParentFile().isDirectory()) {
			zipFile.getAbsoluteFile().getParentFile().mkdirs();
		}

		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		File file = null;
		FileInputStream fis = null;
		ZipEntry entry = null;
		byte[] buffer = new byte[1024];
		try {
			for (int i = 0, len; i < files.length; i++) {
				file = files[i];
				// Null elements are skipped.
				if (file != null) {
					// Top-level files are stored under their bare name, so two files with the same
					// name make putNextEntry throw a duplicate-entry ZipException.
					if (file.isFile()) {
						// 建立读入流
						fis = new FileInputStream(file);
						// 创建文件在ZIP文件中的条目,只使用文件名
						entry = new ZipEntry(file.getName());
						// 在ZIP文件中建立该文件的文件名并打开
						out.putNextEntry(entry);
						// 循环把读入流写到写出流去
						while ((len = fis.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						fis.close();
					} else if (file.isDirectory()) {
						// 如果file是个目录.
						// An absolute path has a parent part even when the directory is given as a
						// bare relative name such as docs.
						file = file.getAbsoluteFile();
						String basePath = file.getPath().substring(0,
								file.getPath().lastIndexOf(File.separator));
						// basePath is the directory's parent, so entries keep the directory's own
						// name: /data/pics/a.jpg becomes pics/a.jpg. Errors inside one directory are
						// printed, and the remaining array elements are still zipped.
						try {
							isDirectoryToZip(file, out, basePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} finally {
			// Also reached when a read or a duplicate entry throws; fis may already be closed.
			if (fis != null) {
				fis.close();
			}
			out.close();
		}

	}

	/**
	 * 从文件<code>zipFile</code>中解压到文件<code>destDir</code>中.<br>
	 * 
	 * @param zipFile 要解压的文件
	 * @param destDir 解压到的目录
	 * 
	 * @throws ZipException 如果解压时异常
	 * @throws IOException 如果写到文件时有异常
	 */
	public static void unZip(File zipFile, File destDir) throws ZipException,
			IOException {
		if (zipFile == null) {
			throw new IllegalArgumentException("first argument is null!");
		}
		if (destDir == null) {
			// Without destDir, the archive is unpacked next to the zip file itself.
			destDir = zipFile.getAbsoluteFile().getParentFile();
		}

		unZip(new FileInputStream(zipFile), destDir);
	}

	/**
	 * 从文件输入流<code>zipStream</code>中解压到文件<code>destDir</code>中.<br>
	 * 
	 * @param zipStream 要解压的文件输入流
	 * @param destDir 解压到的目录
	 * 
	 * @throws ZipException 如果解压时异常
	 * @throws IOException 如果写到文件时有异常
	 */
	public static void unZip(InputStream zipStream, File destDir)
			throws ZipException, IOException {
		if (!destDir.isDirectory()) {
			destDir.mkdirs();
		}

		byte[] buffer = new byte[1024];
		ZipInputStream zipSource = null;
		// An existing ZipInputStream is used as is rather than wrapped again; either way it is
		// closed at the end.
		if (zipStream instanceof ZipInputStream) {
			zipSource = (ZipInputStream) zipStream;
		} else {
			zipSource = new ZipInputStream(zipStream);
		}
		ZipEntry zipEntry = null;
		File file = null;
		FileOutputStream out = null;
		String destPath = destDir.getCanonicalPath();
		try {
			while ((zipEntry = zipSource.getNextEntry()) != null) {
				// 在指定包路下创建文件
				file = new File(destDir, zipEntry.getName());
				// 拒绝解压到目标目录之外的条目
				String filePath = file.getCanonicalPath();
				// With destPath /out, an entry ../x resolves to /x and is rejected. The separator
				// suffix also rejects a sibling such as /out2.
				if (!filePath.equals(destPath)
						&& !filePath.startsWith(destPath + File.separator)) {
					throw new ZipException("entry is outside of the target dir: "
							+ zipEntry.getName());
				}
				if (zipEntry.isDirectory()) {// 如果指定文件是目录，则创建目录
					file.mkdir();
					continue;
				} else {// 如果指定文件是个文件，则创建文件， 读入流读入，写出流写出
					// Parent directories are created because file entries may come without separate
					// directory entries.
					file.getParentFile().mkdirs();
					out = new FileOutputStream(file);
					// read returns -1 at the end of the current entry, not of the archive.
					for (int len = 0; (len = zipSource.read(buffer, 0,
							buffer.length)) != -1;) {
						out.write(buffer, 0, len);
					}
					out.close();
				}
			}
		} finally {
			// Also reached when an entry is refused or a read or write fails.
			if (out != null) {
				out.close();
			}
			zipSource.close();
		}
	}

	
	
	/**
	 * 列出ZIP文件<code>zipFile</code>中的内容,输出到标准输出流中.<br>
	 * 
	 * @param zipFile 要列出内容的ZIP文件
	 */
	public static void list(File zipFile) {
		// Closing the listing's writer only flushes System.out, which stays open.
		list(zipFile, new FilterOutputStream(System.out) {
			public void close() throws IOException {
				flush();
			}
		});
	}

	/**
	 * 列出ZIP文件<code>zipFile</code>中的内容.<br>
	 * 
	 * @param zipFile 要列出内容的ZIP文件
	 * @param output 输出流
	 */
	public static void list(File zipFile, OutputStream output) {
		list(zipFile, new OutputStreamWriter(output));
	}

	/**
	 * 列出ZIP文件<code>zipFile</code>中的内容.<br>
	 * 
	 * @param zipFile 要列出内容的ZIP文件
	 * @param output 输出流
	 */
	public static void list(File zipFile, Writer output) {

		try {
			ZipFile zFile = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> entries = zFile.entries();
			ZipEntry entry = null;
			while (entries.hasMoreElements()) {
				entry = entries.nextElement();
				output.write(entry.getName() + " : " + entry.getSize() + "\n");
				output.flush();
			}
			zFile.close();
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The writer is always closed, and with it the wrapped stream.
				output.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	public static void zip(File inFile, File outFile) {

		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(
					outFile));
			// basePath is the parent of inFile, so entries start with inFile's own name. The
			// absolute path has that parent even for a bare relative name such as docs.
			inFile = inFile.getAbsoluteFile();
			String basePath = inFile.getPath().substring(0,
					inFile.getPath().lastIndexOf(File.separator));
			isDirectoryToZip(inFile, zos, basePath);
			zos.setMethod(ZipOutputStream.DEFLATED);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static void isDirectoryToZip(File file, ZipOutputStream zos,
			String basePath) throws Exception {
		if (file.isDirectory()) {
			// Empty directories add no entry. basePath stays fixed through the recursion, keeping
			// entry names relative to the top.
			File[] files = file.listFiles();
			if (files.length != 0)
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						isDirectoryToZip(files[i], zos, basePath);
					}
					if (files[i].isFile()) {
						isFileToZip(files[i], zos, basePath);
					}
				}
		} else {
			if (file.isFile())
				isFileToZip(file, zos, basePath);
		}
	}

	public static void isFileToZip(File file, ZipOutputStream zos,
			String basePath) throws Exception {
		// The name drops basePath and the separator after it: base /data and file /data/pics/a.jpg
		// give pics/a.jpg. The entry stays open until the next putNextEntry or close ends it.
		ZipEntry ze = new ZipEntry(file.getPath().substring(
				basePath.length() + 1));
		zos.putNextEntry(ze);
		FileInputStream fis = new FileInputStream(file);
		BufferedInputStream bis = new BufferedInputStream(fis, 512);
		byte[] b = new byte[512];
		int len;
		try {
			while ((len = bis.read(b)) != -1) {
				zos.write(b, 0, len);
			}
		} finally {
			bis.close();
			fis.close();
		}
	}

}
