/*
 * Binds one field type to a MultilingualString holding its text per language, with the title taken
 * from the type.
 */
package prinoTra.note;

import kiwa.common.MultilingualString;

import prinoTra.FieldType;

public class TitledNote {
    protected FieldType type;
    protected MultilingualString note;
    
    public TitledNote(FieldType type) {
        this.type = type;
        this.note = new MultilingualString();
    }
    
    public TitledNote() {}
    
    public void setNote(String lang, String text) {
        note.setString(lang, text);
    }
    
    public void appendNote(String lang, String text, String delimiter) {
        note.appendString(lang, text, delimiter);
    }
    
    public String getNote(String lang) {
        return note.getString(lang);
    }
    
    /**
     * This follows FieldType.getName, so EXTRA01 with the extra name "Mood" gives "Extra 01:
     * Mood".
     */
    public String getTitle() {
        return type.getName();
    }
}
