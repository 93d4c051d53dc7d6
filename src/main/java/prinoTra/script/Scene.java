package prinoTra.script;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

import prinoTra.FieldType;
import prinoTra.PrinoTraConstants;
import prinoTra.note.ContainsNote;
import prinoTra.note.Note;
import prinoTra.script.character.SIMCharacter;

import simTimecode.Timecode;

/**
 * Defines a section of the script that contains one or more lines.
 * 
 * Each line is a FilmedLine: the line contributed by a single actor
 * at a given time. Its translations into the other languages are
 * held as SpokenLines.
 *
 */
public class Scene 
implements Serializable, KiwaTreeNode, ContainsNote
{
	/**
	 * Shared by all scenes and never reset, so lines created through findOrCreateFilmedLine get
	 * IDs 1000, 1001, and so on in creation order across every scene.
	 */
	protected static int FILMED_LINE_DEF_IDX = 1000;
	protected ArrayList<FilmedLine> lines;
	/**
	 * Neither in nor out is updated by addLine; they come from the constructor, setIn or
	 * setUpTimecodeIfNeeded.
	 */
	protected Timecode in; // First occurrence, that is time of first line in scene
	protected Timecode out; // last occurrence, that is time of last line in scene
	// name of the scene
	protected String title;
	protected Script parentScript;
	
	// kee track of any script note information
	protected Note note; 
	
	protected boolean export;
	
	public Scene( Script parent, String title )
	{
		this.title = title;
		parentScript = parent;
		lines = new ArrayList<FilmedLine>();
		this.note = new Note();
		this.export = true;
		out = null;
		in = null;
	}
	
	public boolean isExport() {
		return export;
	}

	public void setExport(boolean export) {
		this.export = export;
		// Cascades into each line and from there into its spoken lines.
		for( FilmedLine fl : lines ) {
			fl.setExport(export);
		}
	}

	public String getTitle() 
	{ return title; }

	public void setTitle(String title) 
	{ this.title = title; }

	/**
	 * Null is ignored, and the scene's in and out timecodes are not updated.
	 */
	public void addLine( FilmedLine line )
	{

		if( line != null ) {
			lines.add( line );
		}
	}
	
	public Timecode getIn() 
	{ return in; }

	public Timecode getOut() 
	{ return out; }

	/**
	 * Unlike the two-argument constructor, this one sets the in and out timecodes up front.
	 */
	public Scene( Script parent, 
			String title, Timecode in, Timecode out )
	{
		lines = new ArrayList<FilmedLine>();
		this.in = in;
		this.out = out;
		this.title = title;
		parentScript = parent;
		this.note = new Note();
		this.export = true;
	}
	
	/**
	 * Merges each line's codes in first-seen order without duplicates.
	 */
	public ArrayList<String> getLanguageCodes()
	{
		ArrayList<String> lanCodes = new ArrayList<String>();
		Iterator<FilmedLine> i = lines.iterator();
		while( i.hasNext() ) 
		{
			Iterator<String> is = i.next().getLanguageCodes().iterator();
			while( is.hasNext() ) 
			{
				String code = is.next();
				if( code != null && !lanCodes.contains( code ) )
					lanCodes.add( code );
			}
		}
		return lanCodes;
	}
	
	@Override
	public String toString()
	{ 
		// Without a title, the timecodes and the line count are left out.
		if( title == null || title.length() == 0 )
			return PrinoTraConstants.getString("sceneHeader") +
				PrinoTraConstants.getString("noname");
		else
		{
			String sceneDesc = 
				PrinoTraConstants.getString("sceneHeader") + title;
			if( in != null )
				sceneDesc = sceneDesc + " " + in.getStandardTCStr();
			if( out != null )
				sceneDesc = sceneDesc + " " + out.getStandardTCStr();
			// Append the number of lines
			sceneDesc = sceneDesc +
				" (" + lines.size() + ")";
			return sceneDesc;
		}
	}

	// Get a list of all the lines in this scene
	public ArrayList<FilmedLine> getLines() { 
		return lines; 
	}
	
	public DefaultMutableTreeNode buildTreeNode( int option )
	{ return KiwaTreeNodeUtil.buildTreeNode( this, option ); }
	
	public boolean hasChildren( int option )
	{
		return lines != null && !lines.isEmpty();
	}

	public ArrayList<KiwaTreeNode> getChildNodes( int option )
	{
		ArrayList<KiwaTreeNode> nodes = new ArrayList<KiwaTreeNode>();
		Iterator<FilmedLine> i = lines.iterator();
		while( i.hasNext() ) 
			nodes.add( i.next() );
		return nodes;
	}
	
	public void setIn( Timecode in ) { this.in = in; }
	
	/**
	 * Run through the scene and find the first non-null timecode.
	 * If hourOnly is set, only its hour is kept.
	 * If none can be found, in is set to a new Timecode.
	 */
	public void setUpTimecodeIfNeeded( boolean hourOnly )
	{
		// run through the scene and find the first non-null timecode.
		if( in == null )
			for( int i=0; i < lines.size(); i++ )
			{
				FilmedLine fl = lines.get(i);
				if( fl.getTimecodeIn() != null )
				{
					in = fl.getTimecodeIn();
					break;
				}
			}
		// A new Timecode holding only the hour replaces in, so the line's own timecode stays
		// untouched. Without hourOnly, in is the very object taken from the line, so a change to
		// either shows in both.
		if( in != null && hourOnly )
		{
			Timecode tc = new Timecode();
			tc.setHour( in.getHour() );
			in = tc;
		}
		if( in == null )
			in = new Timecode();
	}

	// Finds the filmedLine with a lineID equal to specified valued.
	// If none found, returns null;
	public FilmedLine findFilmedLine(int lineID)
	{
		for( FilmedLine f : lines )
		{
			if( lineID == f.getLineID() ) {
				return f;
			}
		}
		return null;
	}
	
	/**
	 * Returns null when ch is null. A newly created line is not added to this scene and has no
	 * character or timecodes set; callers must do that.
	 */
	public FilmedLine findOrCreateFilmedLine( SIMCharacter ch, Timecode tcIn )
	{
		// Return a null reference because the character is unspecified.
		if( ch == null )
			return null;

		FilmedLine f = findFilmedLine( ch, tcIn );
		if( f == null )
		{
			f = new FilmedLine( this, FILMED_LINE_DEF_IDX++ );
		}
		return f;
	}
	
	/**
	 * Characters are compared by identity, so the same SIMCharacter instance is needed. Every line
	 * checked must have a non-null in timecode.
	 */
	protected FilmedLine findFilmedLine( SIMCharacter ch, Timecode in )
	{
		if( ch == null || in == null )
			return null;
		Iterator<FilmedLine> i = lines.iterator();
		while( i.hasNext() ) 
		{
			FilmedLine f = i.next();
			if( ch == f.getCharacter() && f.getTimecodeIn().isEqual( in ) )
				return f;
		}
		return null;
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
	 * Counts the lines of this scene only.
	 */
	public int getLineCount( )
	{ return lines.size(); }
	
	public Boolean isEnabled() {
		return isExport();
	}		
}
