package com.zentezo.boc.util;

import com.zentezo.boc.util.charset.CharsetDetector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

public class FileUtil {

	/**
	 * 将<code>sourceFile</code>复制到目录<code>destFile</code>下.<br>
	 * <br>
	 * 注意 <code>sourceFile</code> 可以为文件或目录,如果是文件那么将此文件复制到目录<code>destFile</code>
	 * 下.<br>
	 * 如果<code>sourceFile</code>为目录,那么目录 <code>sourceFile</code> 中的所有文件和子目录将被
	 * 复制到目录 <code>destFile</code>下.
	 * 
	 * @param sourceFile 要复制的文件或目录
	 * @param destFile 要复制到的目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copy(String sourceFile, String destFile)
			throws FileNotFoundException, IOException {
		copy(new File(sourceFile), new File(destFile));
	}

	/**
	 * 将<code>sourceFile</code>复制到目录<code>destFile</code>下.<br>
	 * <br>
	 * 注意 <code>sourceFile</code> 可以为文件或目录,如果是文件那么将此文件复制到目录<code>destFile</code>
	 * 下.<br>
	 * 如果<code>sourceFile</code>为目录,那么目录 <code>sourceFile</code> 中的所有文件和子目录将被
	 * 复制到目录 <code>destFile</code>下.
	 * 
	 * @param sourceFile 要复制的文件或目录
	 * @param destFile 要复制到的目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copy(File sourceFile, String destFile)
			throws FileNotFoundException, IOException {
		copy(sourceFile, new File(destFile));
	}

	/**
	 * 将<code>sourceFile</code>复制到目录<code>destFile</code>下.<br>
	 * <br>
	 * 注意 <code>sourceFile</code> 可以为文件或目录,如果是文件那么将此文件复制到目录<code>destFile</code>
	 * 下.<br>
	 * 如果<code>sourceFile</code>为目录,那么目录 <code>sourceFile</code> 中的所有文件和子目录将被
	 * 复制到目录 <code>destFile</code>下.
	 * 
	 * @param sourceFile 要复制的文件或目录
	 * @param destFile 要复制到的目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copy(String sourceFile, File destFile)
			throws FileNotFoundException, IOException {
		copy(new File(sourceFile), destFile);
	}

	/**
	 * 将<code>sourceFile</code>复制到目录<code>destFile</code>下.<br>
	 * <br>
	 * 注意 <code>sourceFile</code> 可以为文件或目录,如果是文件那么将此文件复制到目录<code>destFile</code>
	 * 下.<br>
	 * 如果<code>sourceFile</code>为目录,那么目录 <code>sourceFile</code> 中的所有文件和子目录将被
	 * 复制到目录 <code>destFile</code>下.
	 * 
	 * @param sourceFile 要复制的文件或目录
	 * @param destFile 要复制到的目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copy(File sourceFile, File destFile)
			throws FileNotFoundException, IOException {
		if (sourceFile == null || destFile == null) {
			throw new IllegalArgumentException("one or both arguments are null!");
		}
		// Relative names are resolved against the working directory before the checks below.
		sourceFile = sourceFile.getAbsoluteFile();
		destFile = destFile.getAbsoluteFile();
		// A source that is neither a file nor a directory, such as a missing path, copies nothing
		// and throws nothing.
		if (sourceFile.isFile()) {
			copySingleFile(sourceFile, destFile);
		} else if (sourceFile.isDirectory()) {
			if (destFile.isFile()) {
				throw new IllegalArgumentException(
						"the first argument sourceFile [" + sourceFile
								+ "] is a directory so "
								+ "the secound argument must a directory! "
								+ "now, is [" + destFile + "]");
			}
			// copyDirectory creates destFile when it doesn't exist yet.
			copyDirectory(sourceFile, destFile);
		}
	}

	/**
	 * 将<code>sourceFile</code>复制到目录<code>destFile</code>下.<br>
	 * <br>
	 * <i>注意:此方法只是用于复制文件,当 <code>sourceFile</code>为文件时,<code>destFile</code>可以
	 * 为文件目录.<code>destFile</code>为文件名时,则复制为文件 <code>destFile</code> </i> <br>
	 * <br>
	 * 
	 * @param sourceFile 要复制的文件
	 * @param destFile 要复制到的目录或文件
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copySingleFile(File sourceFile, File destFile)
			throws FileNotFoundException, IOException {

		if (sourceFile == null || destFile == null) {
			throw new IllegalArgumentException("one or both arguments are null!");
		}

		sourceFile = sourceFile.getAbsoluteFile();
		destFile = destFile.getAbsoluteFile();

		if (sourceFile.isFile() == false) {
			throw new IllegalArgumentException(
					"first argument sourceFile must be a file!");
		}
		// An existing directory receives the file under the source's own name. Any other destFile
		// is taken as the target file name, and its parent directories are created as needed.
		if (destFile.isDirectory()) {
			destFile = new File(destFile, sourceFile.getName());
		} else {
			File parentFile = destFile.getParentFile();
			if (parentFile == null) {
				throw new IllegalArgumentException(
						"the destination file or directory isn't exist!");
			}
			if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
				throw new IllegalArgumentException(
						"the destination file or directory isn't exist!");
			}
		}
		// An existing target file is truncated and overwritten.
		FileInputStream fin = new FileInputStream(sourceFile);
		FileOutputStream fout = new FileOutputStream(destFile);
		FileChannel in = fin.getChannel();
		FileChannel out = fout.getChannel();
		try {
			long numbytes = in.size();
			// transferTo may move fewer bytes than asked, so it is called until all are copied,
			// or until it moves none because the source has become shorter.
			long done = 0, moved = 0;
			while (done < numbytes
					&& (moved = in.transferTo(done, numbytes - done, out)) > 0) {
				done += moved;
			}
		} finally {
			out.close();
			in.close();
			fin.close();
			fout.close();
		}
	}

	/**
	 * 将<code>sourceDir</code>复制到目录<code>destDir</code>下.<br>
	 * <br>
	 * <i>注意:此方法只是用于复制文件夹</i><br>
	 * <br>
	 * 
	 * @param sourceDir 要复制的目录
	 * @param destDir 要复制到的目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果复制过程中抛出异常
	 */
	public static void copyDirectory(File sourceDir, File destDir)
			throws FileNotFoundException, IOException {

		if (sourceDir == null || destDir == null) {
			throw new IllegalArgumentException("one or both arguments are null!");
		}

		sourceDir = sourceDir.getAbsoluteFile();
		destDir = destDir.getAbsoluteFile();

		if (!sourceDir.isDirectory()) {
			throw new IllegalArgumentException(
					"the source directory isn't exist!");
		}
		if (!destDir.isDirectory()) {
			if (!destDir.mkdirs()) {
				throw new IllegalArgumentException(
						"the destination directory isn't exist.");
			}
		}
		if (sourceDir.equals(destDir)) {
			throw new IllegalArgumentException(
					"the destination directory and source directory are same!");
		}
		// The trailing separator keeps siblings apart: source /a/b rejects /a/b/c but allows
		// /a/bc.
		if (destDir.getAbsolutePath().indexOf(
				sourceDir.getAbsolutePath() + File.separator) != -1) {
			throw new IllegalArgumentException(
					"the destination directory is the sub-directory of the source directory!");
		}

		File[] files = sourceDir.listFiles();

		// Files land directly in destDir. Each subdirectory is recreated as destDir/name and
		// copied recursively, so the tree shape is kept.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				copySingleFile(files[i], destDir);
			} else if (files[i].isDirectory()) {
				copyDirectory(files[i], new File(destDir, files[i].getName()));
			}
		}
	}

	/**
	 * 将文件<code>sourceFile</code>拷贝到<code>destFile</code>,之后删除文件
	 * <code>sourceFile</code>.
	 * 
	 * @param sourceFile 要移动的文件
	 * @param destFile 移动到的目标目录或文件
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceFile</code> 不存在
	 * @throws IOException 如果拷贝路中出现异常
	 */
	public static void moveSingleFile(File sourceFile, File destFile)
			throws FileNotFoundException, IOException {
		// A copy failure throws before the delete, leaving the source in place. A failed delete is
		// only printed, so the call still returns normally.
		copySingleFile(sourceFile, destFile);
		if (!sourceFile.delete()) {
			System.out.println("fail to delete source file " + sourceFile);
		}
	}

	/**
	 * 将文件夹<code>sourceDir</code>拷贝到目录<code>destDir</code>下,之后删除文件夹
	 * <code>sourceDir</code>.
	 * 
	 * @param sourceDir 要移动的目录
	 * @param destDir 移动到的目标目录
	 * 
	 * @throws FileNotFoundException 如果 <code>sourceDir</code> 不存在
	 * @throws IOException 如果拷贝路中出现异常
	 */
	public static void moveDirectory(File sourceDir, File destDir)
			throws FileNotFoundException, IOException {
		if (sourceDir == null || destDir == null) {
			throw new IllegalArgumentException("one or both arguments are null!");
		}

		sourceDir = sourceDir.getAbsoluteFile();

		if (!sourceDir.isDirectory()) {
			throw new IllegalArgumentException(
					"the source directory isn't exist!");
		}
		// destDir becomes the parent: /src/a moved to /dst ends up as /dst/a. The source is
		// deleted only after the whole copy returned without exception.
		copyDirectory(sourceDir, new File(destDir, sourceDir.getName()));
		deleteDirectory(sourceDir);
	}

	/**
	 * 删除目录<code>dir</code>和目录下所有的文件,子目录和文件<code>dir</code>将被删除.<br>
	 * 
	 * @param dir 要删除的目录
	 **/
	public static void deleteDirectory(File dir) {
		// The results of delete are ignored, so a directory that could not be emptied silently
		// remains.
		clear(dir);
		dir.delete();
	}

	/**
	 * 清空文件夹<code>dir</code>所有文件和子目录,目录<code>dir</code>本身,将不被删除.<br>
	 * 
	 * @param dir 要清空的目录
	 **/
	public static void clear(File dir) {
		if (dir == null) {
			throw new IllegalArgumentException("the argument is null!");
		}

		if (!dir.isDirectory()) {
			throw new IllegalArgumentException(
					"the argument must be a directory!");
		}
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			try {
				// Subdirectories are emptied and removed first, because File.delete fails on a
				// non-empty directory. A failure on one entry is printed and the loop goes on.
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				files[i].delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件的大小，即为文件中包含字节的数目，也可以理解为文件大小.<br>
	 * 
	 * @param file 要计算大小的文件
	 * @return 返回文件内容的字节数
	 */
	public static int size(File file) {
		return size(file, 1024);
	}

	/**
	 * 文件的大小，即为文件中包含字节的数目，也可以理解为文件大小.<br>
	 * 
	 * @param file 要计算大小的文件
	 * @param bufferSize 读取时使用的缓冲区大小
	 * @return 返回文件内容的字节数
	 */
	public static int size(File file, int bufferSize) {
		if (file == null) {
			throw new IllegalArgumentException("the argument must be a file!");
		}
		if (file.isFile() == false) {
			throw new IllegalArgumentException(
					"the first argument must be a file!");
		}
		// The size is counted by reading every byte, not taken from file metadata. On IOException
		// the count so far is returned.
		FileInputStream fin = null;
		int size = 0;
		try {
			fin = new FileInputStream(file);
			// rLen 实际读取的字节数
			byte[] buffer = new byte[bufferSize];
			int rLen = 0;
			while ((rLen = fin.read(buffer, 0, buffer.length)) > 0) {
				size += rLen;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
		return size;
	}

	/**
	 * 读取文件<code>file</code>中从<code>offset</code>长度为<code>length</code>的数据.两个参数.<br>
	 * 
	 * @param file 要读取的文件
	 * @param offset 读取时的起始偏移量
	 * @param length 要读取的长度
	 * 
	 * @return 返回文件内容,结果集中的位置是从0开始的
	 * 
	 * @throws FileNotFoundException 如果<code>file</code>不存在
	 * @throws IOException 如果读取过程中抛出异常
	 */
	public static byte[] readFile(File file, int offset, int length)
			throws FileNotFoundException, IOException {
		// The result always has length bytes; if the file ends early, or skip or read come back
		// short, the tail stays zero. An offset of 0 or less reads from the start.
		byte[] result = new byte[length];
		FileInputStream fin = new FileInputStream(file);
		try {
			// 偏移量作用于文件,结果从下标0开始存放
			if (offset > 0) {
				fin.skip(offset);
			}
			fin.read(result, 0, length);
		} finally {
			fin.close();
		}
		return result;
	}

	/**
	 * 读取文件 <code>file</code>的所有内容.<br>
	 * 
	 * @param file 要读取的文件
	 * @param bufferSize 读取时使用的缓冲区大小
	 * @return 返回文件内容
	 * 
	 * @throws FileNotFoundException 如果<code>file</code>不存在
	 */
	public static byte[] readFile(File file, int bufferSize)
			throws FileNotFoundException {
		if (file == null) {
			throw new IllegalArgumentException("the argument must be a file!");
		}
		if (file.isFile() == false) {
			throw new IllegalArgumentException(
					"the first argument must be a file!");
		}
		if (bufferSize <= 0) {
			throw new IllegalArgumentException(
					"the buffer size bigger then zero!");
		}
		FileInputStream fin = new FileInputStream(file);
		// rLen 实际读取的字节数
		int rLen = 0;
		byte[] buffer = new byte[bufferSize];
		byte[] tmp = new byte[0];
		byte[] result = new byte[0];
		// Each chunk reallocates the whole result: three full reads of 1024 bytes build arrays of
		// 1024, 2048 and 3072. An IOException is printed and the bytes read so far are returned.
		try {
			while ((rLen = fin.read(buffer, 0, buffer.length)) > 0) {
				tmp = result;
				result = new byte[result.length + rLen];
				System.arraycopy(tmp, 0, result, 0, tmp.length);
				System.arraycopy(buffer, 0, result, tmp.length, rLen);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				fin.close();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 读取文件<code>file</code>的内容.<br>
	 * 
	 * @param file 要读取的文件
	 * @param charset 字符集,为"UTF-8"时按UTF-8读取,否则按系统默认字符集读取
	 * 
	 * @return 返回文件内容
	 * 
	 * @throws FileNotFoundException 如果<code>file</code>不存在
	 */
	public static String readFile(File file, String charset)
			throws FileNotFoundException {
		if (file == null) {
			throw new IllegalArgumentException("the argument must be a file!");
		}
		if (file.isFile() == false) {
			throw new IllegalArgumentException(
					"the first argument must be a file!");
		}
		String str = "";
		StringBuffer sb = new StringBuffer("");
		BufferedReader in = null;
		try {
			InputStreamReader isr;
			// Only the exact string UTF-8 selects UTF-8. Lower-case utf-8, null or any other name
			// falls back to the platform default charset.
			if("UTF-8".equals(charset)){
				isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
			}else{
				isr = new InputStreamReader(new FileInputStream(file));
			}
			
			in = new BufferedReader(isr);
			while ((str = in.readLine()) != null) {
				// Every line, including the last, is ended with \r\n whatever its original ending.
				// An IOException returns what was read so far.
				sb.append(str + "\r\n");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 得到文件的字符集编码格式
	 * 
	 */
	public static String getFileCharset(File file) {
		// 定义一个空字串，用于保存检测后的字符集编码
		String charset = "";
		BufferedInputStream bin = null;
		try {
			bin = new BufferedInputStream(
					new FileInputStream(file));
			// 初始化检测对象
			CharsetDetector det = new CharsetDetector();
			byte[] buf = new byte[1024];
			// 判断是否完成检测
			boolean done = false;
			// 判断是否是 ASCII 编码
			boolean isAscii = true;
			int len;
			// ASCII checking stops at the first chunk that fails it. From then on, chunks go to
			// DoIt until it returns true; after that they are only drained.
			while ((len = bin.read(buf, 0, buf.length)) != -1) {
				if (isAscii) {
					isAscii = det.isAscii(buf, len);
				}
				if (!isAscii) {
					if (!done) {
						done = det.DoIt(buf, len, false);
					}
				}
			}
			// An empty file, or one that is ASCII throughout, is reported as ASCII without using
			// the detector's result.
			if (isAscii) {
				charset = "ASCII";
			} else {
				charset = det.getCharset();
			}
			// 如果没有检测出来，则取最有可能的字符集作为编码返回。
			if (charset.length() == 0) {
				String prob[] = det.getProbableCharsets();
				if (prob != null && prob.length > 0) {
					// 返回检测出来的最有可能的字符集编码.
					charset = prob[0];
				}// end if
			}// end if
			return charset;
		} catch (Exception e) {
			// Any exception, including a missing file, is printed, and the charset held at that
			// point is returned, normally its initial value.
			e.printStackTrace();
		} finally {
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
		return charset;
	}

}
