/*
 * Maps a source script description to the reader able to load it.
 */
package prinoTra.reader;

import prinoTra.sourceScript.AbstractSourceScriptDesc;

public interface ScriptReaderFactory {

	AbstractScriptReader getReader(AbstractSourceScriptDesc srcDesc);

}
