/*
 * Display that a preview controller drives: it is reset between previews and fed update objects.
 */
package prinoTra.reader.file;

public interface ScriptPreviewer {
	public void setController(AbstractScriptPreviewCtrl ctrl);
	public void reset();
	public void update(Object o);
}
