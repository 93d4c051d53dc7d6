/*
 * Opens a script file the user picks through the file reader controller and prints its title, type
 * and sub type, then its content in a form that depends on the source script's class: raw text,
 * one table per sheet, or the plain text of an RTF document. It then builds a one-scene script in
 * memory from two rows holding a character, in and out timecodes, and English and French dialogue,
 * and passes that script to the VoiceQ writer controller. Both controllers take the same frame as
 * parent and the same config from GlobalVariables.
 */
import java.util.ArrayList;

import javax.swing.JFrame;

import kiwa.common.GlobalVariables;

import prinoTra.reader.file.FileScriptReaderCtrl;
import prinoTra.script.FilmedLine;
import prinoTra.script.Scene;
import prinoTra.script.Script;
import prinoTra.script.SpokenLine;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.table.ExcelSourceScript;
import prinoTra.sourceScript.table.ExcelSourceScriptTableModel;
import prinoTra.sourceScript.text.RTFSourceScript;
import prinoTra.sourceScript.text.TextSourceScript;
import prinoTra.writer.file.VQScriptFileWriterCtrl;

import simTimecode.analyzer.DefaultTCInterpretor;

/**
 * Does the host program's part: opens a script and prints it, then writes a small script as
 * VoiceQ text.
 */
public class OpenAndExport {
	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame("prinoTra example");

		AbstractSourceScript src = new FileScriptReaderCtrl(frame, GlobalVariables.INSTANCE.getConfig()).read();
		// A null source means nothing was read, as with a cancelled file dialog or an unknown
		// extension.
		if (src == null) {
			System.out.println("nothing read");
		} else {
			System.out.println(src.getTitle() + " " + src.getType() + " " + src.getSubType());
			if (src instanceof TextSourceScript) {
				System.out.println(((TextSourceScript) src).getSrcString());
			} else if (src instanceof ExcelSourceScript) {
				// The workbook holds one table model per sheet; each one prints its title, then
				// its column names joined with " | ", then each row the same way.
				for (ExcelSourceScriptTableModel m : ((ExcelSourceScript) src).getTableModels()) {
					System.out.println(m.getTitle());
					ArrayList<String> names = new ArrayList<String>();
					for (int c = 0; c < m.getColumnCount(); c++)
						names.add(m.getColumnName(c));
					System.out.println(String.join(" | ", names));
					for (int r = 0; r < m.getRowCount(); r++)
						System.out.println(String.join(" | ", m.getRowData(r)));
				}
			} else if (src instanceof RTFSourceScript) {
				RTFSourceScript rtf = (RTFSourceScript) src;
				// getText over the whole document length gives its plain text, without the RTF
				// control words.
				System.out.println(rtf.getDoc().getText(0, rtf.getDoc().getLength()));
			}
		}

		DefaultTCInterpretor tc = new DefaultTCInterpretor();
		Script script = new Script();
		script.setName("example");
		Scene scene = new Scene(script, "Opening");
		script.addScene(scene);
		String[][] lines = {
			{ "Anna", "10:00:01:00", "10:00:03:12", "Good morning.", "Bonjour." },
			{ "Bob", "10:00:04:00", "10:00:05:20", "Morning, Anna.", "Salut, Anna." } };
		for (String[] l : lines) {
			// findOrCreateFilmedLine returns the character's line at the same in timecode if there
			// is one, updating its out timecode, or else a new line; character and in timecode are
			// then set on it again.
			FilmedLine fl = script.findOrCreateFilmedLine(script.findOrCreateCharacter(l[0]),
					tc.interpretTC(l[1]), tc.interpretTC(l[2]));
			fl.setCharacter(script.findOrCreateCharacter(l[0]));
			fl.setTimecodeIn(tc.interpretTC(l[1]));
			// Each language gets its own SpokenLine on the filmed line, and null leaves it with no
			// comment.
			fl.addSpokenLine(new SpokenLine(fl, "en", l[3], null));
			fl.addSpokenLine(new SpokenLine(fl, "fr", l[4], null));
			// addLine is required because a newly created filmed line is not yet in the current
			// scene.
			script.addLine(fl);
		}
		VQScriptFileWriterCtrl writer = new VQScriptFileWriterCtrl(frame, GlobalVariables.INSTANCE.getConfig());
		writer.setOptions(false, false, false, false, false);
		System.out.println(writer.write(script) ? "written" : "not written");

		frame.dispose();
		// System.exit ends the program even if AWT threads are still running after the frame is
		// disposed.
		System.exit(0);
	}
}
