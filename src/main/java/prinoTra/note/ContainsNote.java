/*
 * Contract for objects that carry a Note, with text per field type and language that can be set,
 * appended to, read and cleared.
 */
package prinoTra.note;

import prinoTra.FieldType;

public interface ContainsNote {
    public void setNote(FieldType field, String lang, String note);
    public void appendNote(FieldType field, String lang, String note, String delimiter);
    public Note getNote();
    public void clearNote();
    public String getNoteString(FieldType field, String lang);
}
