/*
 * Checks that a raw script table model has one column for each FieldType and one row for each raw
 * line, scene descriptors included. It also checks the lists the raw script derives from its
 * lines, and that appending to empty dialogue adds no leading separator.
 */
package prinoTra.rawScript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import prinoTra.FieldType;

public class RawScriptTableModelTest {
	@Test
	public void showsEachLineWithAColumnPerFieldType() {
		RawScript raw = new RawScript();
		RawScriptLine anna = new RawScriptLine(1, "u1", "en", "Anna", "10:00:01:00", "10:00:03:00", "Good morning.", "smiling");
		anna.setExtraNote(FieldType.EXTRA01, "loud");
		// The no-argument constructor gives an empty line, which becomes a scene descriptor here.
		RawScriptLine scene = new RawScriptLine();
		scene.setSceneDescriptor(true);
		raw.addLine(anna);
		raw.addLine(scene);
		raw.addLine(new RawScriptLine(2, "u2", "fr", "Bob", "10:00:04:00", null, null, null));

		RawScriptTableModel m = new RawScriptTableModel(raw);
		// Columns follow FieldType ordinals, so each field is found at its own ordinal.
		assertEquals(FieldType.values().length, m.getColumnCount());
		assertEquals("No.", m.getColumnName(0));
		assertEquals("Language", m.getColumnName(1));
		assertEquals("Character", m.getColumnName(FieldType.CHARNAME.ordinal()));
		assertEquals(3, m.getRowCount());
		assertEquals("1", m.getValueAt(0, 0));
		assertEquals("en", m.getValueAt(0, 1));
		assertEquals("Anna", m.getValueAt(0, FieldType.CHARNAME.ordinal()));
		assertEquals("10:00:03:00", m.getValueAt(0, FieldType.TCOUT.ordinal()));
		assertEquals("loud", m.getValueAt(0, FieldType.EXTRA01.ordinal()));
		// Bob's null dialogue shows as "*".
		assertEquals("*", m.getValueAt(2, FieldType.DIALOGUE.ordinal()));

		// In timecodes come first in line order, then out timecodes; Bob's null out timecode and
		// the empty scene line add nothing.
		assertEquals(Arrays.asList("10:00:01:00", "10:00:04:00", "10:00:03:00"), raw.getTimecodeStringList());
		// The scene descriptor has no character name and is listed as "No Name".
		assertEquals(Arrays.asList("Anna", "No Name", "Bob"), raw.getCharacterNameList());
		assertSame(scene, raw.getSceneDescriptors().get(0));
		assertEquals(1, raw.countSceneDescriptors());
	}

	@Test
	public void appendingToEmptyDialogueStartsFromNothing() {
		RawScriptLine l = new RawScriptLine();
		// On an empty line the first append gives "Good" with no leading space, and the second
		// adds " morning.".
		l.appendField(FieldType.DIALOGUE, "Good", " ");
		l.appendField(FieldType.DIALOGUE, "morning.", " ");
		assertEquals("Good morning.", l.getDialogue());
	}
}
