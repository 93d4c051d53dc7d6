/*
 * Wraps a script held as a plain string with its source description, and takes its title from that
 * description or "<No Name>" when none is set.
 */
package prinoTra.sourceScript.text;

import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

public class TextSourceScript extends AbstractSourceScript {
	
	protected String srcString;

	public TextSourceScript(AbstractSourceScriptDesc desc, String string) {
		srcDesc = desc;
		srcString = string;
	}

	public String getSrcString() {
		return srcString;
	}

	@Override
	public String getTitle() {
		return srcDesc != null ? srcDesc.getDescAsString() : "<No Name>";

	}

}
