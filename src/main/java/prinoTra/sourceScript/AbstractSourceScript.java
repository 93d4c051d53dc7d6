package prinoTra.sourceScript;

import prinoTra.FileSubType;
import prinoTra.FileType;

/**
 * This class is a prototype of source script class and can be derived by
 * sub-classes depending on different types of source files.
 */
public abstract class AbstractSourceScript {
	
	/**
	 * Composite object of source script description
	 * Refer to class AbstractSourceScriptDesc for more information
	 */
	protected AbstractSourceScriptDesc srcDesc;
	
	/**
	 * Get the source description object of this script
	 * 
	 * @return  the instance of source description object
	 */
	public AbstractSourceScriptDesc getSrcDesc() {
		return srcDesc;
	}
	
	/**
	 * Get the file type
	 * 
	 * @return  the file type, or FileType.INVALID without a description
	 */
	public FileType getType() {
		// A description can be absent (TableSourceScript accepts any desc), so a missing one
		// reports INVALID instead of throwing.
		if (srcDesc == null)
			return FileType.INVALID;
		return srcDesc.getType();
	}
	
	/**
	 * Get the file sub-type
	 * 
	 * @return  the file sub-type, or FileSubType.DEFAULT without a description
	 */
	public FileSubType getSubType() {
		// Same fallback as getType: no description means DEFAULT, never null from this branch.
		if (srcDesc == null)
			return FileSubType.DEFAULT;
		return srcDesc.getSubType();
	}
	
	/**
	 * Get the source description as string text
	 * 
	 * @return  a description text or null
	 */
	public String getSourceDescription() {
		// Callers must handle null here, since no empty-string substitute is given when the
		// description is missing.
		if (srcDesc != null)
			return srcDesc.getDescAsString();
		else
			return null;
	}
	
	/**
	 * Get the title of this source script file or entry
	 * 
	 * @return  the title of this source script file or entry
	 */
	public abstract String getTitle();
}
