/*
 * Checks the sample script's table view and how findOrCreateFilmedLine matches lines. The table
 * puts a dialogue column for each language between the timecode columns and Comments. A line of
 * the same character at the same in timecode is reused, with its out timecode updated, while a
 * different in timecode gives a new line that is not in the current scene.
 */
package prinoTra.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import prinoTra.script.character.SIMCharacter;

public class ScriptTest {
	@Test
	public void tableHasARowPerFilmedLineAndADialogueColumnPerLanguage() {
		ScriptTableModel m = new ScriptTableModel(SampleScript.create());
		String[] columns = new String[m.getColumnCount()];
		for (int c = 0; c < columns.length; c++)
			columns[c] = m.getColumnName(c);
		assertArrayEquals(new String[] { "Scene", "Character", "Timecode In", "Timecode Out", "Dialogue (en)",
				"Dialogue (fr)", "Comments" }, columns);
		assertEquals(2, m.getRowCount());
		assertEquals("Anna", m.getValueAt(0, 1));
		assertEquals("10:00:03:12", m.getValueAt(0, 3));
		assertEquals("Bonjour.", m.getValueAt(0, 5));
		assertEquals("smiling", m.getValueAt(0, 6));
		assertEquals("Morning.", m.getValueAt(1, 4));
		// Bob has no French line, so his French cell shows "*".
		assertEquals("*", m.getValueAt(1, 5));
		assertNull(m.getValueAt(1, 6));
	}

	@Test
	public void findOrCreateFilmedLineFindsACharactersLineByItsInTimecode() {
		Script script = SampleScript.create();
		FilmedLine anna = script.getFilmedLine(0);
		SIMCharacter ch = anna.getCharacter();

		assertSame(anna, script.findOrCreateFilmedLine(ch, SampleScript.TC.interpretTC("10:00:01:00"),
				SampleScript.TC.interpretTC("10:00:03:20")));
		// The match moves the out timecode from 10:00:03:12 to 10:00:03:20.
		assertEquals("10:00:03:20", anna.getTimecodeOut().toString());

		FilmedLine later = script.findOrCreateFilmedLine(ch, SampleScript.TC.interpretTC("10:00:04:00"),
				SampleScript.TC.interpretTC("10:00:05:00"));
		assertNotSame(anna, later);
		// Creating the later line leaves Anna's out timecode as it was.
		assertEquals("10:00:03:20", anna.getTimecodeOut().toString());
		assertFalse(script.getCurrentScene().getLines().contains(later));
	}
}
