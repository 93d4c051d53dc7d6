/*
 * Lists the supported input file kinds, each pairing a display description with a regular
 * expression for lowercase extensions, both read from the resource bundle except for INVALID. Each
 * pattern is compiled once when its constant is built, and matchExt tests a lower-cased extension
 * against it.
 */
package prinoTra;

import java.util.regex.Pattern;

/**
 * List of file types supported.
 * 
 */
public enum FileType {
    TEXT(PrinoTraConstants.getString("FileTypeText"),
            PrinoTraConstants.getString("FileTypeTextRE")),
    WORD(PrinoTraConstants.getString("FileTypeWord"),
    		PrinoTraConstants.getString("FileTypeWordRE")),
    EXCEL(PrinoTraConstants.getString("FileTypeExcel"),
    		PrinoTraConstants.getString("FileTypeExcelRE")),
    RTF(PrinoTraConstants.getString("FileTypeRTF"),
        	PrinoTraConstants.getString("FileTypeRTFRE")),
    /**
     * The pattern ".*" matches any extension, including an empty one.
     */
    INVALID("Invalid File Type", ".*");

    private String description;
    private String extension;
    private Pattern extRE;

    private FileType(String description, String extensionLowerRE) {
        this.description = description;
        this.extension = extensionLowerRE;
        // A malformed expression in the bundle makes Pattern.compile throw, which fails
        // initialization of the whole enum.
        extRE = Pattern.compile(extension);
    }

    public String getExtension() {
        return extension;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String toString() {
        return description;
    }
    
    /**
     * The whole lowercased extension must match, not just a part of it; for example "DOC" is
     * tested as "doc", and null is tested as an empty string.
     */
    public boolean matchExt(String extension) {
        if (extension == null) {
            extension = "";
        }
        return extRE.matcher(extension.toLowerCase()).matches();
    }
}
