/*
 * Maps each script field type to the VoiceQ slot it is exported into. It starts from a preset
 * where the basic fields go to their matching slots and UID, comments and the ten extra fields all
 * go to COMMENTS. Lookups for unmapped types fall back to IGNORE.
 */
package prinoTra.writer.file;

import java.util.TreeMap;

import prinoTra.FieldType;
import prinoTra.writer.VQExportSlot;

public class VQExportSlotMap
{
  protected TreeMap<FieldType, VQExportSlot> map = new TreeMap<FieldType, VQExportSlot>();

  public VQExportSlotMap()
  {
    createDefaultSettings(this);
  }

  public void put(FieldType type, VQExportSlot slot)
  {
    // Null types or slots are dropped without error, so the map never holds nulls and any existing
    // mapping stays unchanged.
    if (type == null || slot == null) return;
    map.put(type, slot);
  }

  public VQExportSlot getSlot(FieldType ft)
  {
    if (map.containsKey(ft)) return map.get(ft);
    else                     return VQExportSlot.DEFAULT;
  }

  /**
   * Later put calls for the same type replace these presets, since the TreeMap keeps one slot per
   * type.
   */
  protected static void createDefaultSettings(VQExportSlotMap m)
  {
    if (m == null) return;
    m.put(FieldType.UID, VQExportSlot.COMMENTS);
    m.put(FieldType.CHARNAME, VQExportSlot.CHARNAME);
    m.put(FieldType.TCIN, VQExportSlot.TCIN);
    m.put(FieldType.TCOUT, VQExportSlot.TCOUT);
    m.put(FieldType.DIALOGUE, VQExportSlot.DIALOGUE);
    m.put(FieldType.COMMENTS, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA01, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA02, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA03, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA04, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA05, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA06, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA07, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA08, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA09, VQExportSlot.COMMENTS);
    m.put(FieldType.EXTRA10, VQExportSlot.COMMENTS);
  }
}
