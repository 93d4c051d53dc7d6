package prinoTra;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Plays the user's part in the library's dialogs for the tests, and closes the windows each test
 * leaves open.
 */
public abstract class GuiDriver {
	public static final long TIMEOUT_MS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected JFrame frame = new JFrame();

	@After
	public void closeWindows() throws Exception {
		disposeAll();
	}

	/**
	 * Runs the call on a thread of its own, as the host program's call that waits on modal dialogs.
	 */
	public static <T> Future<T> inBackground(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		Thread t = new Thread(task);
		t.setDaemon(true);
		t.start();
		return task;
	}

	public static <T> T result(Future<T> f) throws Exception {
		return f.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
	}

	public static <T> T onEdt(final Callable<T> call) throws Exception {
		final ArrayList<T> r = new ArrayList<T>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					r.add(call.call());
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return r.get(0);
	}

	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	public static <W extends Window> W waitForWindow(final Class<W> type) throws Exception {
		final ArrayList<W> found = new ArrayList<W>();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows())
					if (type.isInstance(w) && w.isShowing()) return found.add(type.cast(w));
				return false;
			}
		});
		return found.get(0);
	}

	public static JDialog waitForDialog(final String title) throws Exception {
		final ArrayList<JDialog> found = new ArrayList<JDialog>();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
						return found.add((JDialog) w);
				return false;
			}
		});
		return found.get(0);
	}

	/**
	 * Closes every window that a test left open.
	 */
	public static void disposeAll() throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				for (Window w : Window.getWindows())
					w.dispose();
				return null;
			}
		});
	}

	public static boolean isAnyShowing(Class<? extends Window> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing()) return true;
		return false;
	}

	/**
	 * Types the path into the file dialog's name field and presses its first button (OK or Save);
	 * a null path presses Cancel. The dialog shows itself from the caller's thread, so an answer
	 * given while it is still being set up is given again.
	 */
	public static void answerFileDialog(final String path) throws Exception {
		final FileDialog dlg = waitForWindow(FileDialog.class);
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		boolean answered;
		do {
			answered = answer(dlg, path);
			Thread.sleep(500);
		} while ((!answered || dlg.isShowing()) && System.currentTimeMillis() < end);
	}

	/**
	 * Returns false when the dialog has no name field yet.
	 */
	protected static boolean answer(final FileDialog dlg, final String path) throws Exception {
		return onEdt(new Callable<Boolean>() {
			public Boolean call() {
				ArrayList<Component> all = components(dlg);
				TextField name = null;
				for (Component c : all)
					if (c instanceof TextField) name = (TextField) c;
				if (name == null) return false;
				if (path != null) name.setText(path);
				for (Component c : all) {
					if (c instanceof Button && (path != null || ((Button) c).getLabel().equals("Cancel"))) {
						c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button) c).getLabel()));
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Presses the button that shows the given text.
	 */
	public static void click(final Container parent, final String text) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				for (Component c : components(parent)) {
					if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
						((AbstractButton) c).doClick();
						return null;
					}
				}
				throw new AssertionError("no button " + text);
			}
		});
	}

	public static ArrayList<Component> components(Container parent) {
		ArrayList<Component> all = new ArrayList<Component>();
		for (Component c : parent.getComponents()) {
			all.add(c);
			if (c instanceof Container) all.addAll(components((Container) c));
		}
		return all;
	}

	@SuppressWarnings("unchecked")
	public static <C extends Component> C find(Container parent, Class<C> type) {
		for (Component c : components(parent))
			if (type.isInstance(c)) return (C) c;
		throw new AssertionError("no " + type.getSimpleName());
	}
}
