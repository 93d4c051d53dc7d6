/*
 * Stand-in for the maker's kiwa.progressReportableThread.ProgressReportingThread library class,
 * written from this project's calls.
 */
package kiwa.progressReportableThread;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A thread that runs preRun, mainLoop and postRun and reports its progress to the registered
 * displays.
 */
public abstract class ProgressReportingThread extends Thread {
	protected volatile boolean stop = false;
	protected volatile boolean success = false;
	protected CopyOnWriteArrayList<ProgressDisplay> displays = new CopyOnWriteArrayList<ProgressDisplay>();

	protected abstract void preRun();
	protected abstract void postRun();
	protected abstract boolean mainLoop();

	@Override
	public void run() {
		preRun();
		success = mainLoop();
		for (ProgressDisplay d : displays)
			d.endThreadWork(success);
		postRun();
	}

	public void setProgress(int percent) {
		for (ProgressDisplay d : displays)
			d.showProgress(percent);
	}

	public void setProgress(int done, int total) {
		setProgress(total <= 0 ? 100 : (int) (100L * done / total));
	}

	/**
	 * Maps done out of total into the from..to percent range.
	 */
	public void setProgress(int done, int total, int from, int to) {
		setProgress(total <= 0 ? to : from + (int) ((long) (to - from) * done / total));
	}

	public void setMessage(String message) {
		for (ProgressDisplay d : displays)
			d.setMessage(message);
	}

	public void addProgressDisplay(ProgressDisplay d) {
		displays.add(d);
		d.setThread(this);
	}

	public void removeProgressDisplay(ProgressDisplay d) {
		displays.remove(d);
		d.removeThread();
	}

	public void removeAllProgressDisplays() {
		for (ProgressDisplay d : displays)
			removeProgressDisplay(d);
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public boolean isSuccess() {
		return success;
	}
}
