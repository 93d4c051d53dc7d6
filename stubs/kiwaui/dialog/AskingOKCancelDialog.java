/*
 * Stand-in for the maker's kiwaui.dialog.AskingOKCancelDialog library class, written from this
 * project's calls.
 */
package kiwaui.dialog;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class AskingOKCancelDialog {
	/**
	 * Asks a modal question. Returns 1 when the OK button is pressed, and 0 for Cancel or a closed
	 * window.
	 */
	public static int show(Component parent, Icon icon, String title, String message, String okText,
			String cancelText) {
		Object[] options = { okText, cancelText };
		int r = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, icon, options, options[0]);
		return r == 0 ? 1 : 0;
	}
}
