/*
 * Checks that SoundUtil.isMidiFile accepts a MIDI file written by javax.sound.midi, rejects a text
 * file and a missing file, and throws IllegalArgumentException for null.
 */
package com.zentezo.boc.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.MidiEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tellsAMidiFileFromAnotherFile() throws Exception {
		// This Sequence is the imported javax.sound.midi class; the single-type import hides the
		// same-package Sequence used by other tests in this package.
		Sequence song = new Sequence(Sequence.PPQ, 24);
		song.createTrack().add(new MidiEvent(new ShortMessage(
				ShortMessage.NOTE_ON, 0, 60, 93), 0));
		File midi = tmp.newFile("song.mid");
		MidiSystem.write(song, 0, midi);
		File text = tmp.newFile("song.txt");
		Files.write(text.toPath(), "not a song".getBytes("US-ASCII"));

		assertTrue(SoundUtil.isMidiFile(midi));
		assertFalse(SoundUtil.isMidiFile(text));
		assertFalse(SoundUtil.isMidiFile(new File(tmp.getRoot(), "none.mid")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesNull() {
		SoundUtil.isMidiFile(null);
	}
}
