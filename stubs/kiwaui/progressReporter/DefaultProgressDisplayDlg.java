/*
 * Stand-in for the maker's kiwaui.progressReporter.DefaultProgressDisplayDlg library class,
 * written from this project's calls.
 */
package kiwaui.progressReporter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import kiwa.progressReportableThread.ProgressDisplay;
import kiwa.progressReportableThread.ProgressReportingThread;

/**
 * Shows the progress of a registered thread. Showing the dialog starts the thread, and
 * setVisible(true) returns only when the thread has ended; the dialog closes itself at the end.
 */
@SuppressWarnings("serial")
public class DefaultProgressDisplayDlg extends JDialog implements ProgressDisplay {
	protected JLabel lblMessage = new JLabel(" ");
	protected JProgressBar pbProgress = new JProgressBar(0, 100);
	protected JButton btnCancel = new JButton("Cancel");
	protected volatile ProgressReportingThread thread;

	public DefaultProgressDisplayDlg(Frame owner, boolean modal) {
		super(owner, modal);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getRootPane().setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(lblMessage, BorderLayout.NORTH);
		add(pbProgress, BorderLayout.CENTER);
		add(btnCancel, BorderLayout.SOUTH);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProgressReportingThread t = thread;
				if (t != null) t.setStop(true);
			}
		});
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				ProgressReportingThread t = thread;
				if (t != null && t.getState() == Thread.State.NEW) t.start();
			}
		});
		setSize(360, 120);
		setLocationRelativeTo(owner);
	}

	@Override
	public void setVisible(boolean b) {
		ProgressReportingThread t = thread;
		super.setVisible(b);
		if (b && t != null) {
			try {
				t.join();
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void showProgress(final int percent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pbProgress.setValue(percent);
			}
		});
	}

	public void setMessage(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				lblMessage.setText(message);
			}
		});
	}

	public void setMaximum(int max) {
		pbProgress.setMaximum(max);
	}

	public void setMinimum(int min) {
		pbProgress.setMinimum(min);
	}

	public void setThread(ProgressReportingThread t) {
		thread = t;
	}

	public void removeThread() {
		thread = null;
	}

	public void endThreadWork(boolean success) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}
}
