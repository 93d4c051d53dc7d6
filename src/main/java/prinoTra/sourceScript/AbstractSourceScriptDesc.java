package prinoTra.sourceScript;

import prinoTra.FileSubType;
import prinoTra.FileType;

/**
 * This class is a prototype of source script description and can be derived 
 * by sub-classes depending on different formats of source files.
 */
public abstract class AbstractSourceScriptDesc {
	
	/**
	 * Type of this source file.
	 * Refer to enum FileType for available types.
	 */
	protected FileType type;
	
	/**
	 * Sub-type of this source file.
	 * Refer to enum FileSubType for available sub-types.
	 */
	protected FileSubType subType;
	
	/**
	 * Get the type of this source file
	 * 
	 * @return  the FileType of this source file
	 */
	public FileType getType() {
		// Null until setType is called; this class assigns no default.
		return type;
	}
	
	/**
	 * Get the sub-type of this source file
	 * 
	 * @return  the FileSubType of this source file
	 */
	public FileSubType getSubType() {
		// Null until setSubType is called. AbstractSourceScript only substitutes DEFAULT when the
		// whole description is missing, not when this field is null.
		return subType;
	}
	
	/**
	 * Set the type of this source file
	 * 
	 * @param type
	 * 			an instance of the FileType enum
	 */
	public void setType(FileType type) {
		// Stored as given, including null; no validation happens here.
		this.type = type;
	}
	
	/**
	 * Set the sub-type of this source file
	 * 
	 * @param subType
	 * 			an instance of the FileSubType enum
	 */
	public void setSubType(FileSubType subType) {
		this.subType = subType;
	}
	
	/**
	 * Get this source description object as a description text
	 * 
	 * @return  a description as string text
	 */
	public abstract String getDescAsString();
	
	/**
	 * Get the key string for this source description object
	 * 
	 * @return  a key for this source description object as string text
	 */
	public abstract String getKey();
}
