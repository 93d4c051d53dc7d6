/*
 * Tests how an imported script table types its columns, names them, fills blank cells from the row
 * above and judges each row by its timecodes, plus how the field type detector matches character
 * names. detectedModel builds a three-row sheet whose second row has a blank character. It runs
 * column auto-detection on that sheet and then sets a timecode interpreter. Columns are counted
 * from 1. In the tests, column 0 acts as a per-row flag: setting it to false hides that row from
 * getRowData and from the timecode list.
 */
package prinoTra.sourceScript.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import prinoTra.FieldType;
import prinoTra.util.DefaultFieldTypeDetector;
import prinoTra.util.PrinoTraUtil;

import simTimecode.analyzer.DefaultTCInterpretor;

public class TableSourceScriptTableModelTest {
	/**
	 * An imported sheet whose columns are detected as the Excel reader detects them.
	 */
	protected ExcelSourceScriptTableModel detectedModel() {
		ArrayList<String[]> data = new ArrayList<String[]>();
		// The empty fifth cell in every row is what the test expects to be detected as IGNORE.
		data.add(new String[] { "Anna", "10:00:01:00", "10:00:03:00", "Good morning to you all", "" });
		// The blank character cell here is expected to come back as "Anna", filled from the row
		// above, when getRowData is asked to fill.
		data.add(new String[] { "", "10:00:04:00", "10:00:05:00", "Nice to see you again, Anna", "" });
		data.add(new String[] { "Bob", "10:00:06:00", "10:00:07:00", "Shall we walk to the market", "" });
		ExcelSourceScriptTableModel m = new ExcelSourceScriptTableModel("script.xls", "Lines", data);
		m.columnTypeAutoDetect(PrinoTraUtil.INSTANCE.getFieldTypeDetector(), PrinoTraUtil.INSTANCE.getColumnValidotor(), null);
		m.setTcInterpretor(new DefaultTCInterpretor());
		return m;
	}

	@Test
	public void assignsColumnsAndFillsRowsFromAbove() {
		ExcelSourceScriptTableModel m = detectedModel();
		// The title is expected to be the file name without its extension, an underscore, then the
		// sheet name.
		assertEquals("script_Lines", m.getTitle());
		FieldType[] types = { FieldType.CHARNAME, FieldType.TCIN, FieldType.TCOUT, FieldType.DIALOGUE, FieldType.IGNORE };
		for (int c = 1; c <= types.length; c++)
			assertEquals(types[c - 1], m.getColumnType(c));
		// There are six entries: index 0 is false for the flag column, and columns 1 to 5 are
		// true.
		assertArrayEquals(new boolean[] { false, true, true, true, true, true }, m.getValidColumnType());

		m.setColumnType(5, FieldType.COMMENTS);
		m.setColumnLanguageCode(4, "fr");
		// A column whose language was never set shows the default code followed by a star. A
		// column with a set language shows that code in upper case with no star.
		assertEquals("Character (EN*)", m.getColumnName(1));
		assertEquals("Dialogue (FR)", m.getColumnName(4));
		assertEquals("Comments (EN*)", m.getColumnName(5));
		assertEquals("<html>Type: Dialogue<BR>Language: French</html>", m.getToolTipText(4));
		// "zz" has no known language name, so the column name only upper-cases it and the tooltip
		// keeps the code as written.
		m.setColumnLanguageCode(4, "zz");
		assertEquals("Dialogue (ZZ)", m.getColumnName(4));
		assertEquals("<html>Type: Dialogue<BR>Language: zz</html>", m.getToolTipText(4));

		assertArrayEquals(new String[] { "Anna", "10:00:04:00", "10:00:05:00", "Nice to see you again, Anna", "" },
				m.getRowData(1, true, false));
		// Joining does not fill from above, so the blank cell of row 1 stays empty: three values,
		// each followed by ",".
		assertEquals("Anna,,Bob,", m.getColumnDataAsString(1, ","));
		// Six strings come from three rows, each with a TC-in and a TC-out.
		assertEquals(6, m.getAllTimecodeStrings().size());

		// Clearing row 2's flag removes its two timecodes, so the count drops from 6 to 4.
		m.setValueAt(Boolean.FALSE, 2, 0);
		assertNull(m.getRowData(2));
		assertEquals(4, m.getAllTimecodeStrings().size());
	}

	@Test
	public void rowValidityFollowsItsTimecodes() {
		ExcelSourceScriptTableModel m = detectedModel();
		// The three cases are a letter in the seconds, 61 minutes, and a TC-in later than this
		// row's TC-out of 10:00:03:00.
		String[] invalid = { "10:00:0a:00", "10:61:00:00", "10:00:04:00" };
		for (String tcIn : invalid) {
			m.setValueAt(tcIn, 0, 2);
			assertFalse(tcIn, m.isValidRow(0));
		}
		m.setValueAt("10:00:01:00", 0, 2);
		assertTrue(m.isValidRow(0));
		// Column 3 is TC-out, so the test expects a row that has only a TC-in to be valid.
		m.setValueAt("", 0, 3);
		assertTrue(m.isValidRow(0));
	}

	@Test
	public void missingAndExtraCellsKeepRowsValidAndReadable() {
		ArrayList<String[]> data = new ArrayList<String[]>();
		// The rows differ in length and hold nulls, to check that short rows, null cells and an
		// extra trailing cell keep rows valid and readable.
		data.add(new String[] { "Anna", "10:00:01:00", null, "Good morning" });
		data.add(new String[] { null, null, "10:00:05:00", "Hello again", "extra" });
		data.add(new String[] { "Bob", "10:00:06:00" });
		TableSourceScriptTableModel m = new TableSourceScriptTableModel("t", data);
		m.setTcInterpretor(new DefaultTCInterpretor());
		FieldType[] types = { FieldType.CHARNAME, FieldType.TCIN, FieldType.TCOUT, FieldType.DIALOGUE };
		for (int c = 1; c <= types.length; c++)
			m.setColumnType(c, types[c - 1]);
		assertTrue(m.isValidRow(0));
		assertTrue(m.isValidRow(1));
		assertEquals(String.class, m.getColumnClass(3));
		// Row 2 has only two cells. Its TC-out is filled from row 1, but its dialogue stays null
		// even though row 1 has dialogue.
		assertArrayEquals(new String[] { "Bob", "10:00:06:00", "10:00:05:00", null }, m.getRowData(2, true, false));
	}

	@Test
	public void detectorFindsListedNames() {
		DefaultFieldTypeDetector d = new DefaultFieldTypeDetector();
		String[] names = { "Captain of the City Guard" };
		assertEquals(FieldType.CHARNAME, d.detectFieldType("Captain of the City Guard", names));
		// By default a name only counts when the case matches, so this text falls back to
		// DIALOGUE.
		assertEquals(FieldType.DIALOGUE, d.detectFieldType("captain of the city guard", names));
		d.setCharacterNameIgnoreCase(true);
		assertEquals(FieldType.CHARNAME, d.detectFieldType("captain of the city guard", names));
	}

	@Test
	public void validatorRejectsARepeatedColumnType() {
		ExcelSourceScriptTableModel m = detectedModel();
		m.setColumnType(4, FieldType.CHARNAME);
		m.setColumnType(5, FieldType.TCOUT);
		m.validateColumnType(PrinoTraUtil.INSTANCE.getColumnValidotor());
		// Columns 4 and 5 repeat the types of columns 1 and 3, so only the repeats are marked
		// invalid.
		assertArrayEquals(new boolean[] { false, true, true, true, false, false }, m.getValidColumnType());
	}
}
