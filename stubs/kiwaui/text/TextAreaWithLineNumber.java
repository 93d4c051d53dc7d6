/*
 * Stand-in for the maker's kiwaui.text.TextAreaWithLineNumber library class, written from this
 * project's calls.
 */
package kiwaui.text;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A scroll pane around a text area, with the line numbers beside it.
 */
@SuppressWarnings("serial")
public class TextAreaWithLineNumber extends JScrollPane {
	protected JTextArea editor = new JTextArea();
	protected JTextArea lineNumbers = new JTextArea("1");
	protected Runnable lineNumberUpdater = new Runnable() {
		public void run() {
			updateLineNumbers();
		}
	};

	public TextAreaWithLineNumber() {
		lineNumbers.setEditable(false);
		lineNumbers.setBackground(java.awt.Color.LIGHT_GRAY);
		setViewportView(editor);
		setRowHeaderView(lineNumbers);
		editor.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { SwingUtilities.invokeLater(lineNumberUpdater); }
			public void removeUpdate(DocumentEvent e) { SwingUtilities.invokeLater(lineNumberUpdater); }
			public void changedUpdate(DocumentEvent e) { SwingUtilities.invokeLater(lineNumberUpdater); }
		});
	}

	protected void updateLineNumbers() {
		lineNumbers.setFont(editor.getFont());
		int lines = editor.getLineCount();
		if (lines == lineNumbers.getLineCount()) return;
		StringBuilder b = new StringBuilder();
		for (int i = 1; i <= lines; i++)
			b.append(i).append(i < lines ? "\n" : "");
		lineNumbers.setText(b.toString());
	}

	public JTextComponent getTextEditor() {
		return editor;
	}

	public void setText(String text) {
		editor.setText(text);
	}

	public void setCaretPosition(int pos) {
		editor.setCaretPosition(pos);
	}
}
