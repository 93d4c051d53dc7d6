/*
 * Stand-in for the maker's kiwa.progressReportableThread.ProgressDisplay library interface,
 * written from this project's calls.
 */
package kiwa.progressReportableThread;

public interface ProgressDisplay {
	public void showProgress(int percent);
	public void setMessage(String message);
	public void setMaximum(int max);
	public void setMinimum(int min);
	public void setThread(ProgressReportingThread t);
	public void removeThread();
	public void endThreadWork(boolean success);
}
