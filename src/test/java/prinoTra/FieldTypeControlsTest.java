/*
 * Checks the combo boxes for field types and VoiceQ export slots, and the default map from field
 * type to export slot. Giving an extra field a name changes its displayed label, and findByName
 * then matches either the full label or the bare name. The finally block clears the name again
 * because setExtraName is a static call, so every later test would see the name otherwise.
 */
package prinoTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import prinoTra.writer.VQExportSlot;
import prinoTra.writer.VQExportSlotComboBox;
import prinoTra.writer.file.VQExportSlotMap;

public class FieldTypeControlsTest {
	@Test
	public void offersFieldTypesAndExportSlots() {
		DefaultFieldTypeComboBox types = new DefaultFieldTypeComboBox();
		assertSame(FieldType.IGNORE, types.getSelectedItem());
		assertEquals(17, types.getItemCount());

		// Index 2 names EXTRA03, and the surrounding spaces are trimmed, so "  Notes " shows as
		// "Extra 03: Notes".
		FieldType.setExtraName(2, "  Notes ");
		try {
			assertEquals("Extra 03: Notes", types.getItemAt(9).toString());
			assertSame(FieldType.EXTRA03, FieldType.findByName("Extra 03: Notes"));
			assertSame(FieldType.EXTRA03, FieldType.findByName("Notes"));
		}
		finally {
			FieldType.setExtraName(2, null);
		}

		assertEquals("Do not export", new VQExportSlotComboBox().getSelectedItem().toString());
		VQExportSlotMap map = new VQExportSlotMap();
		assertSame(VQExportSlot.COMMENTS, map.getSlot(FieldType.EXTRA05));
		assertSame(VQExportSlot.TCIN, map.getSlot(FieldType.TCIN));
		assertSame(VQExportSlot.IGNORE, map.getSlot(FieldType.SCENE));
	}
}
