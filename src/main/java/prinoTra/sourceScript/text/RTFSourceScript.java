/*
 * Holds an RTF script as a Swing styled document with the editor kit that read it, plus a second
 * copy reloaded from the script's file. revert() builds that copy, and either reverted getter
 * calls it when the copy is null. A failed read leaves both reverted fields null, so the next
 * getter call tries again.
 */
package prinoTra.sourceScript.text;

import java.io.FileInputStream;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import prinoTra.reader.file.FileScriptDesc;
import prinoTra.sourceScript.AbstractSourceScript;

public class RTFSourceScript extends AbstractSourceScript {

	protected RTFEditorKit editorKit;
	protected DefaultStyledDocument doc;
	
	protected RTFEditorKit editorKitReverted;
	protected DefaultStyledDocument docReverted;
	
	@Override
	public String getTitle() {
		return this.srcDesc != null ? srcDesc.getDescAsString() : "<No Name>";
	}
	
	public RTFSourceScript(FileScriptDesc desc, RTFEditorKit editorKit, DefaultStyledDocument doc) {
		this.srcDesc = desc;
		this.editorKit = editorKit;
		this.doc = doc;
		this.editorKitReverted = null;
		this.docReverted = null;
	}


	public DefaultStyledDocument getDoc() {
		return doc;
	}


	public RTFEditorKit getEditorKit() {
		return editorKit;
	}

	public void revert() {
		// The constructor stores a FileScriptDesc in srcDesc, and this cast relies on that. Each
		// call makes a new kit and document, so a later revert replaces the earlier copy instead
		// of adding to it.
		try (FileInputStream in = new FileInputStream(((FileScriptDesc)srcDesc).getPathName())) {
			editorKitReverted = new RTFEditorKit();
			docReverted = new DefaultStyledDocument();
			editorKitReverted.read(in, docReverted, 0);			
		} catch (Exception ex) {
			ex.printStackTrace();
			editorKitReverted = null;
			docReverted = null;
		}
	}
	
	public DefaultStyledDocument getDocReverted() {
		if (docReverted == null) {
			revert();
		}
		
		return docReverted;
	}
	
	public RTFEditorKit getEditorKitReverted() {
		if (editorKitReverted == null) {
			revert();
		}
		
		return editorKitReverted;
	}

}
