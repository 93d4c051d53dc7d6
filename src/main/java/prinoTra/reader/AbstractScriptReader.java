/*
 * Base for readers that turn a source script description into a loaded script.
 */
package prinoTra.reader;

import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

public abstract class AbstractScriptReader{
		
	public abstract AbstractSourceScript read(AbstractSourceScriptDesc desc);
}
