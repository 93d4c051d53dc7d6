/*
 * Holds one language's version of a dialogue line. It keeps the displayed text, its timed
 * fragments, an optional comment, notes, an export flag and a link to the owning FilmedLine. Note
 * operations are passed on to the Note object created in each constructor. In the tree view, the
 * line shows its comment as a child leaf, and its enabled state follows the export flag.
 */
package prinoTra.script;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.common.Language;
import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

import prinoTra.FieldType;
import prinoTra.note.ContainsNote;
import prinoTra.note.Note;

public class SpokenLine implements Serializable, KiwaTreeNode, ContainsNote {
     /* Fields
      *  line      : Real dialogue line.
      *  languageCode: The languageCode of this line (e.g. EN, IT, ...)
      *  fragments : SpokenFragment list.
      *  comments  : Comment on this line.
      *  parent    : reference to parent FilmedLine (read only).
      *  export    : boolean for export or not.
      *  extraNotes:note
	 */
    protected String line;
    protected ArrayList<SpokenFragment> fragments;
    protected String comments;
    protected Note extraNotes;
    protected FilmedLine parent;
    protected String languageCode;
    protected boolean export;

    /**
     * Creates a placeholder line in the default language with the text "*", no fragments and no
     * comment.
     */
    public SpokenLine(FilmedLine parent) {
        this.languageCode = Language.getDefaultLanguageCode();
        this.parent = parent;
        this.fragments = new ArrayList<SpokenFragment>();
        this.comments = null;
        this.extraNotes = new Note();
        this.export = true;
        line = "*";
    }

    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void addSpokenFragment(SpokenFragment sfrag) {
        // Ignores null, so the list never holds null fragments.
        if(sfrag != null){
            fragments.add(sfrag);
        }
    }

    public void addSpokenFragment(String text, double duration) {
        if(text != null){
            fragments.add(new SpokenFragment(text, duration));
        }
    }

    /**
     * Normalizes the text and comment to a single line. If s is null, line stays null and no
     * fragment is added, so toString then shows "(code) null".
     */
    public SpokenLine(FilmedLine parent, String languageCode, String s, String c){
        this.languageCode = languageCode;
        this.parent = parent;
        this.fragments = new ArrayList<SpokenFragment>();
        if(s != null){
            // Turns each line break, Unicode line or paragraph separator and tab into a space. The
            // \r\n pair matches as one unit, so "Hi\r\nthere\tyou" becomes "Hi there you". The
            // whole text becomes one fragment with duration 1.
            s = s.replaceAll("\\n|\\r\\n|\\r|\\u0085|\\u2028|\\u2029|\\t", " ");
            fragments.add(new SpokenFragment(s, 1));
            line = s;
        }
        if(c != null){
            c = c.replaceAll("\\n|\\r\\n|\\r|\\u0085|\\u2028|\\u2029|\\t", " ");
            comments = c;
        }
        this.extraNotes = new Note();
        this.export = true;
    }

    public String toString() {
        StringBuffer b = new StringBuffer(1024);
        b.append("(");
        b.append(languageCode);
        b.append(") ");
        b.append(line);

        return b.toString();
    }

    /* *******************
     * implements KiwaTreeNode
     */
    @Override
    public DefaultMutableTreeNode buildTreeNode(int option) {
        // Adds the comment as a leaf under the shared node only when it is non-empty, so a null or
        // "" comment adds no child.
        DefaultMutableTreeNode n = KiwaTreeNodeUtil.buildTreeNode(this, option);

        if(comments != null && comments.length() > 0){
            n.add(new DefaultMutableTreeNode(comments));
        }

        return n;
    }

    @Override
    public boolean hasChildren(int option) {
        return false;
    }

    @Override
    public ArrayList<KiwaTreeNode> getChildNodes(int option) {
        return null;
    }

    public String getDialogue(){
        return line;
    }

    /* *******************
     * implements ContainsNote
     */
    public void setNote(FieldType title, String languageCode, String note){
        extraNotes.setNote(title, languageCode, note);
    }

    public void appendNote(FieldType title, String languageCode
            , String note, String delimiter){
        extraNotes.appendNote(title, languageCode, note, delimiter);
    }

    public Note getNote(){
        return extraNotes;
    }

    public void clearNote(){
        extraNotes.clear();
    }

    public String getNoteString(FieldType title, String languageCode){
        return extraNotes.getNoteString(title, languageCode);
    }

    public String getComments() {
        return comments;
    }

    @Override
    public Boolean isEnabled() {
        return isExport();
    }

}
