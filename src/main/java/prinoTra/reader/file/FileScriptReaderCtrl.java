/*
 * Drives loading a script from a file. It asks the user for a file through a dialog and hands the
 * resulting description to a factory that picks a reader by extension. It also answers readers
 * that need a character set, taken from a text preview, or a progress dialog for a loading thread.
 */
package prinoTra.reader.file;

import java.awt.FileDialog;
import java.awt.Frame;

import kiwa.common.ConfigurationFile;
import kiwa.progressReportableThread.ProgressReportingThread;

import kiwaui.progressReporter.DefaultProgressDisplayDlg;

import prinoTra.PrinoTraConstants;
import prinoTra.reader.AbstractScriptReaderCtrl;
import prinoTra.reader.EncodingCharSetRequired;
import prinoTra.reader.file.text.TextScriptPreviewDlg;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

public class FileScriptReaderCtrl 
										extends AbstractScriptReaderCtrl
										implements EncodingCharSetRequired, FileLoadProgressDiaplyRequired{

	protected boolean swingUsed = false;
	protected ConfigurationFile cfg;
	protected final static String UI_SECTION = "ui";
	
	public FileScriptReaderCtrl(Frame f, ConfigurationFile cfg) {
		super(f);
		this.cfg = cfg;
		// The factory receives this controller, so every reader it creates calls back here for
		// character sets, progress dialogs and type detection.
		scriptReaderFactory = new FileScriptReaderFactory(this);
	}
	
	protected FileScriptDesc openFileDialogUsingSwing() {
		return null;
	}
	
	protected FileScriptDesc openFileDialogUsingAWT() {
		
		FileDialog dlg = new FileDialog(frame, PrinoTraConstants.getString("fileOpenDlgTitle"), FileDialog.LOAD);
		// An AWT LOAD dialog blocks until it is closed; a cancel leaves the file name null, which
		// returns null and makes read() stop.
		dlg.setVisible(true);
		String path = dlg.getDirectory();
		String filename = dlg.getFile();
		dlg.dispose();
		if (filename == null){
			return null;
		}
		return new FileScriptDesc(path,filename);
	}
	
	protected String showTextFilePreviewDialogAndGetCharSet(FileScriptDesc desc) {
		TextScriptPreviewDlg dlg = new TextScriptPreviewDlg(frame,true);
		dlg.setFilename(desc.getPathName());
		dlg.setVisible(true);
		// ok없이 죽으면 'null'이 반환된다. 
		if(dlg.isApproved()) {
			return dlg.getCharSet();
		}else{
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see prinoTra.reader.EncodingCharSetRequired#getEncodingCharSet()
	 */
	@Override
	public String getEncodingCharSet(AbstractSourceScriptDesc desc) {
		// The cast assumes the description is a FileScriptDesc, as the descriptions built by this
		// controller are.
		return showTextFilePreviewDialogAndGetCharSet((FileScriptDesc)desc);
	}

	/* (non-Javadoc)
	 * @see prinoTra.reader.AbstractScriptReaderCtrl#showScriptDescViewAndgetScriptDesc()
	 */
	@Override
	public AbstractSourceScriptDesc showScriptDescViewAndgetScriptDesc() {
		if(swingUsed) {
			return openFileDialogUsingSwing();
		}else {
			return openFileDialogUsingAWT();
		}
	}

	/* (non-Javadoc)
	 * @see prinoTra.reader.file.FileLoadProgressDiaplyRequired#createProgress(prinoTra.reader.file.FileScriptDesc, kiwa.progressReportableThread.ProgressReportingThread)
	 */
	@Override
	public DefaultProgressDisplayDlg createProgress(FileScriptDesc desc,
			ProgressReportingThread t) {
		DefaultProgressDisplayDlg dlg = null;
		// Without a thread no dialog is made and null is returned; otherwise the dialog is titled
		// with the file name and registered with the thread to receive its progress.
		if(t != null) {
			dlg = new DefaultProgressDisplayDlg(frame,true);
			dlg.setTitle(String.format(PrinoTraConstants.getString("fileOpeningMsgFormat"), desc.getFilename()));
			t.addProgressDisplay(dlg);
		}
		return dlg;
	}

	/* (non-Javadoc)
	 * @see prinoTra.reader.AbstractScriptReaderCtrl#getCharacterNameList()
	 */
	@Override
	public String[] getCharacterNameList() {
		return null;
	}
}
