/*
 * Stand-in for the maker's kiwaui.UIUtil library class, written from this project's calls.
 */
package kiwaui;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComboBox;

public class UIUtil {
	/**
	 * Shows up to rows rows in the popup and widens the box to its longest entry plus margin
	 * characters.
	 */
	public static void resizeComboBox(JComboBox box, int rows, int margin) {
		box.setMaximumRowCount(rows);
		FontMetrics fm = box.getFontMetrics(box.getFont());
		int width = 0;
		for (int i = 0; i < box.getItemCount(); i++)
			width = Math.max(width, fm.stringWidth(String.valueOf(box.getItemAt(i))));
		width += margin * fm.charWidth('M');
		Dimension d = box.getPreferredSize();
		if (width > d.width) {
			d = new Dimension(width, d.height);
			box.setPreferredSize(d);
			box.setMinimumSize(d);
		}
	}
}
