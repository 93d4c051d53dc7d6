/*
 * Drives FileScriptReaderCtrl end to end. The read runs on a background thread while GuiDriver
 * answers the file dialog and the text preview dialog, and the test then checks the source script
 * each file type gives. Plain text comes back without its BOM, with CRLF turned into LF and digit
 * runs such as 1000512 rewritten as 1:00:05:12. VoiceQ and Pro Tools text is kept exactly as
 * written. A cancelled dialog or an unknown extension gives null. Excel gives one table model per
 * non-empty sheet, Word gives paragraph text, and RTF gives a document that can be read again from
 * disk.
 */
package prinoTra.reader.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Future;

import javax.swing.JButton;

import kiwa.common.GlobalVariables;

import kiwaui.progressReporter.DefaultProgressDisplayDlg;
import kiwaui.text.TextAreaWithLineNumber;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import prinoTra.FieldType;
import prinoTra.FileSubType;
import prinoTra.FileType;
import prinoTra.GuiDriver;
import prinoTra.reader.AbstractScriptReaderCtrl;
import prinoTra.reader.EncodingCharSetRequired;
import prinoTra.reader.file.text.TextFileScriptReader;
import prinoTra.reader.file.text.TextScriptPreviewDlg;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.sourceScript.table.ExcelSourceScript;
import prinoTra.sourceScript.table.ExcelSourceScriptTableModel;
import prinoTra.sourceScript.text.RTFSourceScript;
import prinoTra.sourceScript.text.TextSourceScript;

public class FileScriptReaderCtrlTest extends GuiDriver {
	/**
	 * The read must run off the test thread, since it blocks in modal dialogs that the test then
	 * answers.
	 */
	protected Future<AbstractSourceScript> startRead() {
		return GuiDriver.inBackground(() -> new FileScriptReaderCtrl(frame, GlobalVariables.INSTANCE.getConfig()).read());
	}

	protected File write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/**
	 * Picks the file in the file dialog and, when a preview comes, presses the given button.
	 */
	protected AbstractSourceScript read(File f, String previewButton) throws Exception {
		// The read is started first, because the file dialog only appears once read is under way.
		Future<AbstractSourceScript> r = startRead();
		GuiDriver.answerFileDialog(f.getPath());
		// A null button is for file types that bring up no preview, such as Excel, Word, RTF or an
		// unknown extension.
		if (previewButton != null)
			GuiDriver.click(GuiDriver.waitForWindow(TextScriptPreviewDlg.class), previewButton);
		return GuiDriver.result(r);
	}

	@Test
	public void opensPlainTextThroughPreviewAndProgress() throws Exception {
		// The text starts with a UTF-8 byte order mark, uses CRLF endings and holds accented
		// letters, so charset detection, BOM removal and line-ending conversion are all exercised.
		File f = write("script.txt", "\uFEFFAnna\t1000512\tHéllo wörld, ça va?\r\nBob\t1000612\tSalut\r\n");
		Future<AbstractSourceScript> r = startRead();
		GuiDriver.answerFileDialog(f.getPath());
		final TextScriptPreviewDlg dlg = GuiDriver.waitForWindow(TextScriptPreviewDlg.class);
		final TextAreaWithLineNumber preview = GuiDriver.find(dlg, TextAreaWithLineNumber.class);
		final JButton stop = GuiDriver.find(dlg, JButton.class);
		// The button reads Reload once the preview has finished loading.
		GuiDriver.waitUntil(() -> stop.getText().equals("Reload"));
		Thread.sleep(300);
		// The preview shows the decoded file without the BOM but still with CRLF; only the opened
		// script has LF endings and rewritten timecodes.
		assertEquals("Anna\t1000512\tHéllo wörld, ça va?\r\nBob\t1000612\tSalut\r\n", GuiDriver.onEdt(() -> preview.getTextEditor().getText()));
		assertEquals("UTF-8", GuiDriver.onEdt(() -> dlg.getCharSet()));
		GuiDriver.click(dlg, "Open");

		TextSourceScript s = (TextSourceScript) GuiDriver.result(r);
		assertEquals("Anna\t1:00:05:12\tHéllo wörld, ça va?\nBob\t1:00:06:12\tSalut\n", s.getSrcString());
		assertEquals(FileType.TEXT, s.getType());
		assertEquals(FileSubType.DEFAULT, s.getSubType());
		// The progress dialog must be gone by the time the result is back.
		assertFalse(GuiDriver.onEdt(() -> GuiDriver.isAnyShowing(DefaultProgressDisplayDlg.class)));
	}

	/**
	 * A parent that gives a charset but shows no progress.
	 */
	protected static class CharsetOnlyCtrl extends AbstractScriptReaderCtrl implements EncodingCharSetRequired {
		public CharsetOnlyCtrl() {
			super(null);
		}

		public AbstractSourceScriptDesc showScriptDescViewAndgetScriptDesc() {
			return null;
		}

		public String[] getCharacterNameList() {
			return null;
		}

		/**
		 * This always answers UTF-8, so the reader needs no preview dialog to learn the charset.
		 */
		public String getEncodingCharSet(AbstractSourceScriptDesc desc) {
			return "UTF-8";
		}
	}

	@Test
	public void readsTextWithoutAProgressDialog() throws Exception {
		write("plain.txt", "Anna\t1000512\tHi\r\n");
		// The reader is called directly with a FileScriptDesc made of the folder, ending in the
		// separator, and the file name, so no file dialog is involved.
		AbstractSourceScript s = new TextFileScriptReader(new CharsetOnlyCtrl())
				.read(new FileScriptDesc(tmp.getRoot() + File.separator, "plain.txt"));
		assertEquals("Anna\t1:00:05:12\tHi\n", ((TextSourceScript) s).getSrcString());
	}

	@Test
	public void keepsVoiceQAndProToolsTextUnrefined() throws Exception {
		// With a first line starting %!VoiceQ, the sub type is VOICEQ and even 1000512 is left
		// unconverted.
		String vq = "%!VoiceQ/25\ten\nAnna\t1000512\tHi\n";
		AbstractSourceScript s = read(write("vq.txt", vq), "Open");
		assertEquals(FileSubType.VOICEQ, s.getSubType());
		assertEquals(vq, ((TextSourceScript) s).getSrcString());

		// With this Pro Tools header the sub type is PROTOOLS and the text is kept as written.
		String pt = "SESSION NAME:\tep01\n\nT R A C K  L I S T I N G\n1\t1000512\n";
		s = read(write("pt.txt", pt), "Open");
		assertEquals(FileSubType.PROTOOLS, s.getSubType());
		assertEquals(pt, ((TextSourceScript) s).getSrcString());
	}

	@Test
	public void leaveKeepsTextWithManyNumbers() throws Exception {
		StringBuilder b = new StringBuilder();
		// Many lines of bare numbers such as 100 and 200 make the reader ask about timecode-like
		// strings, and Leave keeps them unchanged.
		for (int i = 0; i < 13; i++)
			b.append("Line\t100\t200\n");
		Future<AbstractSourceScript> r = startRead();
		GuiDriver.answerFileDialog(write("many.txt", b.toString()).getPath());
		GuiDriver.click(GuiDriver.waitForWindow(TextScriptPreviewDlg.class), "Open");
		GuiDriver.click(GuiDriver.waitForDialog("Timecode like strings found"), "Leave");
		assertEquals(b.toString(), ((TextSourceScript) GuiDriver.result(r)).getSrcString());
	}

	@Test
	public void cancelledDialogsAndUnknownExtensionGiveNull() throws Exception {
		File f = write("script.txt", "Anna\tHi\n");
		// Cancel in the preview dialog gives null.
		assertNull(read(f, "Cancel"));

		Future<AbstractSourceScript> r = startRead();
		// A null path presses Cancel in the file dialog, which also gives null.
		GuiDriver.answerFileDialog(null);
		assertNull(GuiDriver.result(r));

		// A .pdf file brings up no preview and gives null.
		assertNull(read(write("script.pdf", "Anna\tHi\n"), null));
	}

	@Test
	public void opensExcelWorkbookOneModelPerSheet() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet lines = wb.createSheet("Lines");
		// The null row leaves sheet row 2 unwritten, yet the model still counts it: 4 rows, with
		// the last one at index 3.
		String[][] rows = {
			{ "Anna", "10:00:01:00", "10:00:03:00", "Good morning to you all", "" },
			{ "Bob", "10:00:04:00", "10:00:05:00", "Nice to see you again, Anna", "" },
			null,
			{ "Anna", "10:00:06:00", "10:00:07:00", "Shall we walk to the market", "" } };
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null) continue;
			HSSFRow row = lines.createRow(i);
			for (int j = 0; j < rows[i].length; j++)
				row.createCell(j).setCellValue(rows[i][j]);
		}
		// An empty sheet, which yields no table model.
		wb.createSheet("Empty");
		HSSFCellStyle time = wb.createCellStyle();
		time.setDataFormat(HSSFDataFormat.getBuiltinFormat("h:mm:ss"));
		HSSFCell cell = wb.createSheet("Times").createRow(0).createCell(0);
		// Half a day in an h:mm:ss cell, which reads back as 12:00:00.
		cell.setCellValue(0.5);
		cell.setCellStyle(time);
		File f = tmp.newFile("script.xls");
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}

		ExcelSourceScript s = (ExcelSourceScript) read(f, null);
		assertEquals(FileType.EXCEL, s.getType());
		// Two models, Lines and Times; the empty sheet is dropped.
		assertEquals(2, s.getTableModelCount());
		ExcelSourceScriptTableModel m = s.getTableModelAt(0);
		// A title joins the file's base name and the sheet name with an underscore.
		assertEquals("script_Lines", m.getTitle());
		assertEquals(4, m.getRowCount());
		// Model column 0 holds a Boolean, so sheet column j appears at model column j + 1: sheet
		// row 3, cell 3 is at model column 4.
		assertEquals("Shall we walk to the market", m.getValueAt(3, 4));
		assertEquals(Boolean.TRUE, m.getValueAt(3, 0));
		// The five sheet columns come back typed as name, in timecode, out timecode, dialogue, and
		// IGNORE for the empty fifth one.
		FieldType[] types = { FieldType.CHARNAME, FieldType.TCIN, FieldType.TCOUT, FieldType.DIALOGUE, FieldType.IGNORE };
		for (int c = 1; c <= types.length; c++)
			assertEquals(types[c - 1], m.getColumnType(c));
		assertEquals("script_Times", s.getTableModelAt(1).getTitle());
		assertEquals("12:00:00", s.getTableModelAt(1).getValueAt(0, 1));
	}

	@Test
	public void opensWordDocumentParagraphByParagraph() throws Exception {
		File f = tmp.newFile("script.doc");
		// The Word file is a test resource, copied into the temporary folder because the reader
		// takes a file path.
		Files.copy(getClass().getResourceAsStream("/script.doc"), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		TextSourceScript s = (TextSourceScript) read(f, null);
		assertEquals(FileType.WORD, s.getType());
		// Paragraphs may end in CR, LF or both, so the trimmed text is split on any run of them.
		String[] paragraphs = s.getSrcString().trim().split("[\r\n]+");
		assertEquals(2, paragraphs.length);
		assertEquals("Anna\tGood morning.", paragraphs[0]);
		assertEquals("Bob\tHello.", paragraphs[1]);
	}

	@Test
	public void opensRtfAndRevertReadsTheFileAgain() throws Exception {
		File f = write("script.rtf", "{\\rtf1\\ansi Hello RTF\\par}");
		RTFSourceScript s = (RTFSourceScript) read(f, null);
		assertEquals("Hello RTF", s.getDoc().getText(0, s.getDoc().getLength()).trim());

		// Rewriting the file after the read shows that getDocReverted reads the file again, while
		// getDoc keeps the text it first loaded.
		Files.write(f.toPath(), "{\\rtf1\\ansi Changed\\par}".getBytes(StandardCharsets.US_ASCII));
		assertEquals("Changed", s.getDocReverted().getText(0, s.getDocReverted().getLength()).trim());
		assertTrue(s.getDoc().getText(0, s.getDoc().getLength()).startsWith("Hello"));
	}
}
