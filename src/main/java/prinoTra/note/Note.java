/*
 * Keeps multilingual notes per field type in a TreeMap, ordered by enum declaration order. A
 * TitledNote is created on the first set or append for a type.
 */
package prinoTra.note;

import java.util.TreeMap;

import prinoTra.FieldType;

public class Note {
    public static final String DEFAULT_COMMENTS = "Comments";

    protected TreeMap<FieldType, TitledNote> note;
    
    public Note() {
        note = new TreeMap<FieldType, TitledNote>();
    }
    
    public void setNote(FieldType t, String lang, String text) {
        TitledNote n = findOrCreateNote(t);
        if (n != null)
            n.setNote(lang, text);
    }

    public void appendNote(FieldType t, String lang, String text, String delimiter) {
        TitledNote n = findOrCreateNote(t);
        if (n != null)
            n.appendNote(lang, text, delimiter);
    }
    
    /**
     * Returns null for a non-extra type, so setting or appending for a type such as DIALOGUE does
     * nothing. A null type throws at isExtra.
     */
    protected TitledNote findOrCreateNote(FieldType t) {
        if (!t.isExtra())
            return null;
        
        if (note.containsKey(t))
            return note.get(t);
        else {
            TitledNote n = new TitledNote(t);
            note.put(t, n);
            return n;
        }
    }
    
    public void clear() {
        note.clear();
    }
    
    /**
     * Returns null when the type has no note, and reading never creates an entry.
     */
    public String getNoteString(FieldType t, String lang) {
        if (note.containsKey(t))
            return note.get(t).getNote(lang);
        else
            return null;
    }
}
