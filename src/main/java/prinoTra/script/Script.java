package prinoTra.script;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.common.Language;
import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

import prinoTra.FieldType;
import prinoTra.PrinoTraConstants;
import prinoTra.note.ContainsNote;
import prinoTra.note.Note;
import prinoTra.script.character.CharacterList;
import prinoTra.script.character.SIMCharacter;

import simTimecode.FrameRate;
import simTimecode.Timecode;

/**
 * Contains a set of Scene objects
 *
 */
public class Script 
implements Serializable, KiwaTreeNode, ContainsNote 
{
	protected String name;
	protected String qtFilename;
	protected String qmlUsername;
	protected String qmlPassword;
	
	protected ArrayList<Scene> scenes = new ArrayList<Scene>();
	// Indicates which scene additions apply to
	protected Scene currentScene;
	// language code specifies the default language
	protected String primaryLanguageCode;
	
	// Frame rate for the file. If unset, the default frame rate is used.
	protected FrameRate fpsType;
	
	protected CharacterList characterList = new CharacterList();
	
	// Notes attached to the script.
	protected Note note = new Note();
	
	// Describes various script properties such as
	// Title, Date, Produced by...
	protected String scriptInfo;

	
	public Script()
	{ 
		// Start the script with the app's default 
		// language as the primary.
		scriptInfo = "No Header Information";
		// getAllLanguageCodes may later replace this primary code.
		primaryLanguageCode = Language.getDefaultLanguageCode(); }
	
    // Returns the filmed line at the given position across all scenes
    public FilmedLine getFilmedLine( int row )
    {
        // Rows number the lines across all scenes in order, starting at 0. With scenes of 3 and 2
        // lines, row 4 is the second line of the second scene. Rows below 0, or at or beyond
        // getFilmedLineCount(), return null.
        int n = 0;
        
        if( row < 0 )
            return null;

        Iterator<Scene> i = scenes.iterator();
        while( i.hasNext() )
        {
            Iterator<FilmedLine> j = i.next().getLines().iterator();
            while( j.hasNext() )
            {
                FilmedLine f = j.next();
                if( n == row )
                    return f;
                ++n;
            }
        }
        return null;
    }

    public void setScriptInfo( String scriptInfo )
	{ this.scriptInfo = scriptInfo; }
	
	public String getScriptInfo() 
	{ return scriptInfo; }

	public SIMCharacter findOrCreateCharacter( String characterName )
	{
		return characterList.findOrCreateCharacter(characterName);
	}
	
	public CharacterList getCharacterList() 
	{ return characterList; }

	public void setCharacterList(CharacterList characterList) {
		this.characterList = characterList;
	}
	
	public FrameRate getFpsType() 
	{
		// The getter stores the default, so after the first call the field stays non-null until
		// setFpsType(null).
		if( fpsType == null )
			fpsType = FrameRate.DEFAULT;
		return fpsType; 
	}

	public void setFpsType(FrameRate fpsType) 
	{ this.fpsType = fpsType; }

	/**
	 * Adds scene and sets that is becomes current
	 */
	public void addScene( Scene scene )
	{ 
		// Later addLine and findOrCreateFilmedLine calls go to the scene added last.
		scenes.add( scene );
		currentScene = scene;
	}
	
	public ArrayList<Scene> getScenes() 
	{ return scenes; }
	
	public String getName()
	{ return name; }
	
	public void setName( String name )
	{ this.name = name; }
	
	public Scene getCurrentScene() 
	{ return currentScene; }
	
	public void setPrimaryLanguageCode(String primaryLanguageCode) 
	{ this.primaryLanguageCode = primaryLanguageCode; }

	public String getPrimaryLanguageCode() 
	{ return primaryLanguageCode; }

	public FilmedLine findOrCreateFilmedLine( 
			SIMCharacter ch, Timecode tcIn, Timecode tcOut )
	{
		// Returns null when there is no current scene or ch is null. The out timecode is
		// overwritten on an existing line as well as on a new one; tcIn is passed on but not set
		// on the line here.
		if( currentScene == null )
			return null;

		// Check if there is already a filmed line for this
		// timecode and character.
		FilmedLine f = currentScene.findOrCreateFilmedLine( ch, tcIn );
		if( f != null )
			f.setTimecodeOut(tcOut);
		return f;
	}
	
	public void addLine( FilmedLine fl )
	{
		// Lines go only to the current scene; with no scene yet they are dropped.
		if( fl != null && currentScene != null )
			currentScene.addLine( fl );
	}
	
	@Override
	public String toString()
	{ 
		if( name == null || name.length() == 0 )
			return PrinoTraConstants.getString("scriptHeader") +
				PrinoTraConstants.getString("noname");
		else
			return PrinoTraConstants.getString("scriptHeader") + name;
	}

	public DefaultMutableTreeNode buildTreeNode( int option )
	{ return KiwaTreeNodeUtil.buildTreeNode( this, option ); }
	
	public boolean hasChildren( int option )
	{
		return scenes != null && !scenes.isEmpty();
	}

	public ArrayList<KiwaTreeNode> getChildNodes( int option )
	{
		ArrayList<KiwaTreeNode> nodes = new ArrayList<KiwaTreeNode>();
		Iterator<Scene> i = scenes.iterator();
		while( i.hasNext() ) 
			nodes.add( i.next() );
		return nodes;
	}
	
	/**
	 * Collects the language codes of all scenes. The primary
	 * language code is placed first; if it is not used but other
	 * codes are, the first code found becomes the primary.
	 */
	public ArrayList<String> getAllLanguageCodes()
	{
		ArrayList<String> lanCodes = new ArrayList<String>();
		Iterator<Scene> i = scenes.iterator();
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
		// This call can change primaryLanguageCode. Primary "en" with codes [fr, de] makes "fr"
		// primary and returns [fr, de]; primary "en" with [fr, en] returns [en, fr]. With no codes
		// at all, the list holds only the primary code.
		if( !lanCodes.contains( primaryLanguageCode ) && !lanCodes.isEmpty() ) {
			primaryLanguageCode = lanCodes.get(0);
		} else {
			lanCodes.remove( primaryLanguageCode );
			lanCodes.add(0, primaryLanguageCode );
		}	
		return lanCodes;
	}
	
	/**
	 * Removes all scenes from the script.
	 */
	public void clear()
	{
		// Only the scene list is emptied; currentScene, characters, notes and settings stay as
		// they were.
		scenes.clear();		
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

	// Finds or creates a character for the language code
	public SIMCharacter findOrCreateCharacter(String languageCode, String charName) {
		return characterList.findOrCreateCharacter(languageCode, charName);
	}

	// Searches the current scene for the specified filmed line
	// index. If not found, returns null;
	public FilmedLine findFilmedLine(int lineID)
	{
		// Only the current scene is searched.
		if( currentScene != null )
			return currentScene.findFilmedLine(lineID);
		return null;
	}

	public int getFilmedLineCount( )
	{
		int l = 0;
		for( Scene s : scenes ) {
			l += s.getLineCount();
		}
		return l;
	}
	/**
	 * A script is always enabled.
	 */
	public Boolean isEnabled() {
		return true;
	}			

}
