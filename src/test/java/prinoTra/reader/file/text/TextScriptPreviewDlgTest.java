/*
 * Drives TextScriptPreviewDlg on its own, without the reader. The first test stops the loading of
 * a large UTF-8 file partway, so the preview ends with the omitted-text message. It then switches
 * the charset and reloads to show the new file content. The second test checks that the dialog
 * reopens at the size it had when last closed with Cancel or Open.
 */
package prinoTra.reader.file.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Robot;
import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import kiwaui.text.TextAreaWithLineNumber;

import org.junit.Test;

import prinoTra.GuiDriver;
import prinoTra.PrinoTraConstants;

public class TextScriptPreviewDlgTest extends GuiDriver {
	protected TextScriptPreviewDlg show(final String filename) throws Exception {
		// The dialog must not be modal, since setVisible on the event thread would otherwise not
		// return and the test would stay blocked.
		return GuiDriver.onEdt(() -> {
			TextScriptPreviewDlg dlg = new TextScriptPreviewDlg(frame, false);
			dlg.setFilename(filename);
			dlg.setVisible(true);
			return dlg;
		});
	}

	/**
	 * Shows the dialog and waits until the X server's reports of the new window, which can carry
	 * its packed size, have been handled.
	 */
	protected TextScriptPreviewDlg showSettled(String filename) throws Exception {
		TextScriptPreviewDlg dlg = show(filename);
		new Robot().waitForIdle();
		return dlg;
	}

	@Test
	public void previewsTextInTheChosenCharset() throws Exception {
		File f = tmp.newFile("script.txt");
		StringBuilder big = new StringBuilder();
		// The file is large enough that the preview is still loading, with the button showing
		// Stop, when the test presses it.
		for (int i = 0; i < 12000; i++)
			big.append("Anna\tCafé crème, ça va très bien\n");
		Files.write(f.toPath(), big.toString().getBytes(StandardCharsets.UTF_8));

		final TextScriptPreviewDlg dlg = show(f.getPath());
		final TextAreaWithLineNumber preview = GuiDriver.find(dlg, TextAreaWithLineNumber.class);
		final JButton stop = GuiDriver.find(dlg, JButton.class);
		// Waiting for both some text and the Stop label makes sure Stop is pressed while the load
		// is under way.
		GuiDriver.waitUntil(() -> preview.getTextEditor().getText().length() > 0 && stop.getText().equals("Stop"));
		GuiDriver.click(dlg, "Stop");
		assertEquals("Reload", GuiDriver.onEdt(() -> stop.getText()));
		assertEquals("UTF-8", GuiDriver.onEdt(() -> dlg.getCharSet()));
		final String omitted = "\n" + PrinoTraConstants.getString("textFilePreviewerOmitMsg");
		GuiDriver.waitUntil(() -> preview.getTextEditor().getText().endsWith(omitted));
		// Getting less text than the file holds shows that the load was cut short.
		assertTrue(GuiDriver.onEdt(() -> preview.getTextEditor().getText().length()) < big.length());

		// The file is rewritten before the charset change, so the change reloads from disk and
		// shows the new content.
		Files.write(f.toPath(), "Café\nLigne deux\n".getBytes(StandardCharsets.UTF_8));
		final JComboBox<?> charSets = GuiDriver.find(dlg, JComboBox.class);
		GuiDriver.onEdt(() -> {
			charSets.setSelectedItem("ISO-8859-1");
			return null;
		});
		// é is two bytes in UTF-8, and ISO-8859-1 decodes them as the two characters Ã and ©.
		GuiDriver.waitUntil(() -> preview.getTextEditor().getText().equals("CafÃ©\nLigne deux\n"));
		final JTextArea lineNumbers = (JTextArea) preview.getRowHeader().getView();
		// Two lines that each end in a newline give three line numbers, the last for the empty
		// line after them.
		GuiDriver.waitUntil(() -> lineNumbers.getText().equals("1\n2\n3"));

		Files.write(f.toPath(), "Changed\n".getBytes(StandardCharsets.UTF_8));
		// The test waits for Reload, so pressing it starts a fresh load instead of stopping a
		// running one.
		GuiDriver.waitUntil(() -> stop.getText().equals("Reload"));
		GuiDriver.click(dlg, "Reload");
		GuiDriver.waitUntil(() -> preview.getTextEditor().getText().equals("Changed\n"));

		// The first line of the file named by VARIABLE_FILENAME must hold the number of charsets
		// the combo box offers.
		try (BufferedReader r = Files.newBufferedReader(Paths.get(PrinoTraConstants.VARIABLE_FILENAME))) {
			assertEquals(Integer.parseInt(r.readLine()), (int) GuiDriver.onEdt(() -> charSets.getItemCount()));
		}
	}

	/**
	 * Resizes the dialog as the user would, then presses the button.
	 */
	protected void leave(final TextScriptPreviewDlg dlg, final int width, final int height, String button) throws Exception {
		GuiDriver.onEdt(() -> {
			// Setting the size here plays the part of the user resizing the dialog.
			dlg.setSize(width, height);
			return null;
		});
		GuiDriver.click(dlg, button);
	}

	@Test
	public void opensWithTheSizeTheUserLeft() throws Exception {
		String filename = tmp.newFile("script.txt").getPath();
		// Cancel still keeps the size, so the next dialog opens at 700 by 520.
		leave(showSettled(filename), 700, 520, "Cancel");
		TextScriptPreviewDlg second = showSettled(filename);
		assertEquals(new Dimension(700, 520), GuiDriver.onEdt(second::getSize));
		leave(second, 720, 540, "Open");
		// Open keeps the size too.
		assertEquals(new Dimension(720, 540), GuiDriver.onEdt(showSettled(filename)::getSize));
	}
}
