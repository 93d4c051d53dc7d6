package prinoTra;

import javax.swing.DefaultComboBoxModel;

import prinoTra.rawScript.RawScriptLine;

/**
 * Enumerators to describe what a field value is.
 * 
 */
public enum FieldType {
    UNIDENTIFIED("Unidentified"),
    IGNORE("Ignore"),
    
    UID("Unique ID"),
    CHARNAME("Character"),
    TCIN("Timecode In"),
    TCOUT("Timecode Out"),
    DIALOGUE("Dialogue"),
    COMMENTS("Comments"),
    SCENE("Scene Description"),
    HEADER("File Header"),
    /**
     * Each extra's index is its slot in EXTRA_NAME, so the ten extras use slots 0 to 9.
     */
    EXTRA01("Extra 01", 0),
    EXTRA02("Extra 02", 1),
    EXTRA03("Extra 03", 2),
    EXTRA04("Extra 04", 3),
    EXTRA05("Extra 05", 4),
    EXTRA06("Extra 06", 5),
    EXTRA07("Extra 07", 6),
    EXTRA08("Extra 08", 7),
    EXTRA09("Extra 09", 8),
    EXTRA10("Extra 10", 9),
    
    ERROR("Error");

    
    private String name;
    private boolean extra;
    private int extraIdx;
    
    /**
     * One shared, mutable name per extra slot; getEXTRA_NAME returns this same array, so writes
     * through it rename extras too.
     */
    protected static String[] EXTRA_NAME = new String[RawScriptLine.MAX_EXTRA];
    
    private FieldType(String name) {
        this.name = name;
        extra = false;
        extraIdx = -1;
    }
    
    private FieldType(String name, int extraIdx) {
        this.name = name;
        extra = true;
        this.extraIdx = extraIdx;
    }
    
    /**
     * Set the name for the extraFieldIdx-th index for the extra field.
     * 
     * @param extraFieldIdx--extra field index 
     * @param name--name for the extra field type
     */
    public static void setExtraName(int extraFieldIdx, String name) {
        // An out-of-range index is ignored without any error.
        if (extraFieldIdx < 0 || extraFieldIdx >= EXTRA_NAME.length)
            return;
        
        // A null name is stored as is, and getName then shows only the base name; other names are
        // trimmed, so "  Notes " is stored as "Notes".
        if (name != null)
            name = name.trim();
        EXTRA_NAME[extraFieldIdx] = name;
    }
    
    public String getName() {
        // For example, EXTRA03 with EXTRA_NAME[2] = "Notes" gives "Extra 03: Notes"; a null or
        // empty slot gives "Extra 03".
        if (extra && EXTRA_NAME[extraIdx] != null && EXTRA_NAME[extraIdx].length() > 0)
            return name + ": " + EXTRA_NAME[extraIdx];
        else
            return name;
    }
    
    public boolean isExtra() {
        return extra;
    }
    
    public int getExtraIdx() {
        return extraIdx;
    }
    
    /**
     * Combo boxes and lists show this, so a renamed extra shows its current name.
     */
    public String toString() {
        return getName();
    }
    
    public static FieldType findByName(String name) {
        // An empty prefix would match the first constant, so null or empty input returns ERROR
        // instead.
        if (name == null || name.length() == 0)
            return ERROR;
        
        for (FieldType f : FieldType.values()) {
            // This is a prefix match in declaration order, and the first hit wins: "U" gives
            // UNIDENTIFIED, not UID, and "Extra" gives EXTRA01.
            if (f.getName().startsWith(name))
                return f;
            // An exact custom extra name, such as "Notes", also matches.
            if (f.extra && name.equals(EXTRA_NAME[f.extraIdx]))
                return f;
        }
        
        return ERROR;
    }
    
    public static int extraCount() {
        return EXTRA_NAME.length;
    }

    /**
     * @return the eXTRA_NAME
     */
    public static String[] getEXTRA_NAME() {
        return EXTRA_NAME;
    }
    
    /**
     * This method is used by {@link prinoTra.DefaultFieldTypeComboBox}. 
     * However, it can be used for other places where user-selectable element of
     * {@link FieldType} is needed.  It returns a combo-box model that contains one 
     * and only one {@link FieldType#IGNORE} item.
     * 
     * @return {@link DefaultComboBoxModel} that can be used for either {@link JComboBox}
     * or {@link JList}, contains {@link FieldType} enumeration with only one
     * {@link FieldType#IGNORE} item.
     */
    public static DefaultComboBoxModel createComboBoxModel() {
        // The insertion order here is the display order. UNIDENTIFIED, UID, HEADER and ERROR are
        // never offered.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(IGNORE);
        model.addElement(CHARNAME);
        model.addElement(TCIN);
        model.addElement(TCOUT);
        model.addElement(DIALOGUE);
        model.addElement(COMMENTS);
        model.addElement(SCENE);
        model.addElement(EXTRA01);
        model.addElement(EXTRA02);
        model.addElement(EXTRA03);
        model.addElement(EXTRA04);
        model.addElement(EXTRA05);
        model.addElement(EXTRA06);
        model.addElement(EXTRA07);
        model.addElement(EXTRA08);
        model.addElement(EXTRA09);
        model.addElement(EXTRA10);
        return model;
    }
}
