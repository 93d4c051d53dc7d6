/*
 * Controls a script previewer: attaching a view resets it, and a reset stops any running preview
 * before clearing the view.
 */
package prinoTra.reader.file;

public abstract class AbstractScriptPreviewCtrl {
	protected ScriptPreviewer view;
	
	public void setView(ScriptPreviewer view) {
		this.view = view;
		resetPreview();
	}
	
	public ScriptPreviewer getView() {
		return view;
	}
	
	public abstract void beginPreview();
	public abstract void stopPreview();
	
	public void resetPreview() {
		if(view != null) {
			stopPreview();
			view.reset();
		}
	}
}
