package prinoTra.script;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

import prinoTra.FieldType;
import prinoTra.note.ContainsNote;
import prinoTra.note.Note;
import prinoTra.script.character.SIMCharacter;

import simTimecode.Timecode;

/**
 * Describes the line of a character at a particular time
 * in a script. Its translations are held as SpokenLines,
 * so multiple SpokenLines correspond to a single FilmedLine.
 *
 */
public class FilmedLine
implements Serializable, KiwaTreeNode, ContainsNote
{	
	protected Scene parentScene;
	protected Timecode timecodeIn;
	protected Timecode timecodeOut;
	protected SIMCharacter character; // which character
	protected String characterName; // which character
	protected ArrayList<SpokenLine> spokenLines; // translations: language code, dlg, cmnt.
	
	protected Note note;
	/**
	 * Fixed at construction; findFilmedLine(int) in Scene and Script matches on it.
	 */
	protected int lineID;
	
	protected boolean export;
	
	public FilmedLine( Scene parentScene, int lineID )
	{
		this.parentScene = parentScene;
		this.lineID = lineID;
		spokenLines = new ArrayList<SpokenLine>();
		note = new Note();
		export = true;
	}

	public int getLineID()
	{ return lineID; }
	
	public boolean isExport() {
		return export;
	}

	/**
	 * Cascades to every spoken line, overriding their own export flags.
	 */
	public void setExport(boolean export) {
		this.export = export;
		for( SpokenLine s : spokenLines ) {
			s.setExport(this.export);
		}
	}

	/**
	 * Distinct non-null codes in first-seen order; null codes are skipped.
	 */
	public ArrayList<String> getLanguageCodes()
	{
		ArrayList<String> lanCodes = new ArrayList<String>();
		Iterator<SpokenLine> i = spokenLines.iterator();
		while( i.hasNext() ) 
		{
			String code = i.next().getLanguageCode();
			if( code != null && !lanCodes.contains( code ) )
				lanCodes.add( code );
		}
		return lanCodes;
	}
	
	public String getCharacterName()
	{ return characterName; }

	/**
	 * Returns the live list, so changes made by callers change this line.
	 */
	public ArrayList<SpokenLine> getSpokenLines() 
	{ return spokenLines; }
	
	/**
	 * Null is ignored; duplicates and repeated language codes are kept.
	 */
	public void addSpokenLine( SpokenLine sl )
	{
		if( sl != null ) {
			spokenLines.add( sl );
		}
	}
	
	public Timecode getTimecodeIn() 
	{ return timecodeIn; }

	public Timecode getTimecodeOut() 
	{ return timecodeOut; }

	public void setCharacter(SIMCharacter character) 
	{ this.character = character; }

	public void setTimecodeIn(Timecode timecodeIn) 
	{ this.timecodeIn = timecodeIn; }

	public void setTimecodeOut(Timecode timecodeOut) 
	{ this.timecodeOut = timecodeOut; }

	public SIMCharacter getCharacter() 
	{ return character; }
	
	/**
	 * character must be set, or this throws. A missing timecode is left out together with its
	 * spacing.
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer( 1024 );
		
		buf.append( character.toString() );
		if( timecodeIn != null || timecodeOut != null )
			buf.append( "        " );
		if( timecodeIn != null )
		{
			buf.append( timecodeIn.getStandardTCStr() );
			if( timecodeOut != null )
				buf.append( "    " );
		}
		if( timecodeOut != null )
			buf.append( timecodeOut.getStandardTCStr() );
		
		return buf.toString();
	}
	
	// KiwaTreeNode methods
	public DefaultMutableTreeNode buildTreeNode( int option )
	{ return KiwaTreeNodeUtil.buildTreeNode( this, option ); }
	
	public boolean hasChildren( int option )
	{
		return spokenLines != null && !spokenLines.isEmpty();
	}

	public ArrayList<KiwaTreeNode> getChildNodes( int option )
	{
		ArrayList<KiwaTreeNode> nodes = new ArrayList<KiwaTreeNode>();
		Iterator<SpokenLine> i = spokenLines.iterator();
		while( i.hasNext() ) 
			nodes.add( i.next() );
		return nodes;
	}
	
	/**
	 * Only the first spoken line with a matching code is used, and every spoken line checked
	 * before it must have a non-null language code. Returns "*" when that line has no dialogue, or
	 * when none matches and fillMissingLanguages is set; otherwise null for no match.
	 */
	public String getDialogue( String lanCode, boolean fillMissingLanguages )
	{
		Iterator<SpokenLine> i = spokenLines.iterator();
		while( i.hasNext() )
		{
			SpokenLine s = i.next();
			if( s.getLanguageCode().equals( lanCode ) )
			{
				String r = s.getDialogue();
				if( r == null )
					return "*"; // return not completed translation indicator
				else
					return r;
			}
		}
		if( fillMissingLanguages )
			return "*"; // return not completed translation indicator
		else
			return null;
	}
	
	/**
	 * With fillMissingLanguages set, a missing translation and a matching line with null comments
	 * both return "".
	 */
	public String getComments( String lanCode, boolean fillMissingLanguages )
	{
		Iterator<SpokenLine> i = spokenLines.iterator();
		String r = null;
		while( i.hasNext() )
		{
			SpokenLine s = i.next();
			if( s.getLanguageCode().equals( lanCode ) )
			{
				r = s.getComments(); 
				break;
			}
		}
		if( fillMissingLanguages && r == null )
			return ""; // return an empty comment for a missing translation
		else
		return r;
	}

	// ----------------------------------------------
	// Implements ContainsNote
	// ----------------------------------------------

	/**
	 * Sets the contents of the note in a specified language.
	 */
	public void setNote(FieldType title, String languageCode, String note) {
		this.note.setNote(title, languageCode, note);
	}

	/**
	 * Append a message to an existing note in the
	 * specified language. Messages are optionally
	 * separated by a delimiter.
	 */
	public void appendNote(FieldType title, String languageCode, String note, String delimiter) {
		this.note.appendNote(title, languageCode, note, delimiter);
	}

	/**
	 * Returns a the Note object 
	 */
	public Note getNote() {
		return note;
	}

	/**
	 * clears out the note.
	 */
	public void clearNote() {
		note.clear();
	}

	/**
	 * Get a string containing the note translations 
	 */
	public String getNoteString(FieldType title, String languageCode) {
		return note.getNoteString(title, languageCode);
	}

	/**
	 * The enabled state follows the export flag.
	 */
	public Boolean isEnabled() {
		return isExport();
	}

}
