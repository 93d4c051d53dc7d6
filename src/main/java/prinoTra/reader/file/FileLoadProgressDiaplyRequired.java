/*
 * Implemented by controllers that build a progress dialog tied to a reading thread before a file
 * is loaded.
 */
package prinoTra.reader.file;

import kiwa.progressReportableThread.ProgressReportingThread;

import kiwaui.progressReporter.DefaultProgressDisplayDlg;

public interface FileLoadProgressDiaplyRequired {
	public DefaultProgressDisplayDlg createProgress(FileScriptDesc desc, ProgressReportingThread t);
}
