/*
 * Reports whether MidiSystem can read a MIDI file format from the file, returning false when that
 * read throws IOException or InvalidMidiDataException.
 */
package com.zentezo.boc.util;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

/**
 * <br>
 * 类描述: 声音文件的工具类<br>
 * 功能详细描述: <br>
 * 
 */
public class SoundUtil {

	/**
	 * 这里只是对文件是不是MIDI做一个约略的判断,没有去深入对其内部属性进行判断.
	 * 主要在{@link MidiSystem#getMidiFileFormat(File)}是否抛出异常做判断
	 * 
	 * @param file
	 * @return
	 */
	public static boolean isMidiFile(File file) {
		if (file == null) {
			throw new IllegalArgumentException("the argument is null!");
		}
		try {
			// The returned format is discarded; only whether parsing succeeds matters, so an
			// unreadable file also gives false.
			MidiSystem.getMidiFileFormat(file);
		} catch (IOException ex) {
			return false;
		} catch (InvalidMidiDataException ex) {
			return false;
		}
		return true;
	}
}
