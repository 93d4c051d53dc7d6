/*
 * Drives the VoiceQ writer through its save dialog and checks the text file it writes from the
 * sample script. The write helper runs ctrl.write in the background so that the test thread stays
 * free to answer the file dialog. A null path cancels the dialog, and the helper then waits for
 * the result. The read helper loads a file from the test's temporary folder as UTF-8.
 */
package prinoTra.writer.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Future;

import kiwa.common.GlobalVariables;

import org.junit.Test;

import prinoTra.GuiDriver;
import prinoTra.script.SampleScript;
import prinoTra.script.Script;

public class VQScriptFileWriterCtrlTest extends GuiDriver {
	/**
	 * Writes the script with the given options, answering the save dialog with the path.
	 */
	protected boolean write(final Script script, final boolean feetFrames, final boolean hourOnly, String path)
			throws Exception {
		final VQScriptFileWriterCtrl ctrl = new VQScriptFileWriterCtrl(frame, GlobalVariables.INSTANCE.getConfig());
		// The three middle options are false in every test; only feet+frames and hour-only vary.
		ctrl.setOptions(feetFrames, false, false, false, hourOnly);
		Future<Boolean> r = GuiDriver.inBackground(() -> ctrl.write(script));
		GuiDriver.answerFileDialog(path);
		return GuiDriver.result(r);
	}

	protected String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void writesVoiceQTextThroughTheSaveDialog() throws Exception {
		// The path has no extension, and the test expects the file to be saved as out.txt.
		assertTrue(write(SampleScript.create(), false, false, tmp.getRoot() + "/out"));
		assertEquals("%!VoiceQ/25\ten\tfr\n"
				+ "***Opening\t10:00:01:00\n"
				+ "Anna\t10:00:01:00\t10:00:03:12\tGood morning.\tBonjour.\n"
				+ "#smiling\n"
				+ "Bob\t10:00:04:00\t10:00:05:20\tMorning.\t*\n", read("out.txt"));
	}

	@Test
	public void writesFeetFramesAndHourOnlySceneTimecodesAndLeavesOutLinesNotExported() throws Exception {
		Script script = SampleScript.create();
		script.getFilmedLine(1).setExport(false);
		assertTrue(write(script, true, true, tmp.getRoot() + "/feet.vq"));
		// With hour-only, the scene timecode becomes 10:00:00:00, which is 900000 frames, or 56250
		// feet and 0 frames at 16 a foot. Anna's 10:00:01:00 is 900025 frames, which gives
		// 56251+09.
		assertEquals("%!VoiceQ/25\ten\tfr\n"
				+ "***Opening\t56250+00\n"
				+ "Anna\t56251+09\t56255+07\tGood morning.\tBonjour.\n"
				+ "#smiling\n", read("feet.vq"));
	}

	@Test
	public void leavesOutALineWithNoCharacter() throws Exception {
		Script script = SampleScript.create();
		script.getFilmedLine(0).setCharacter(null);
		assertTrue(write(script, false, false, tmp.getRoot() + "/out"));
		// Both Anna's line and the "#smiling" note under it are expected to be left out.
		assertEquals("%!VoiceQ/25\ten\tfr\n"
				+ "***Opening\t10:00:01:00\n"
				+ "Bob\t10:00:04:00\t10:00:05:20\tMorning.\t*\n", read("out.txt"));
	}

	@Test
	public void cancelWritesNothing() throws Exception {
		assertFalse(write(SampleScript.create(), false, false, null));
		// A cancelled dialog must return false and leave the temporary folder empty.
		assertEquals(0, tmp.getRoot().list().length);
	}
}
