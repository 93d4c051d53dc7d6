/*
 * Holds one script line: fixed fields for language, character, in and out timecodes, dialogue,
 * comments, unique id and line id, plus a map of extra notes keyed by extra field types. getField
 * and setField send a FieldType to the matching fixed field or, for extra types, to the notes map,
 * and appendField combines the two to grow a field in place. The getters for comments and dialogue
 * normalise empty values, while toString reads the raw fields.
 */
package prinoTra.rawScript;

import java.util.Set;
import java.util.TreeMap;

import kiwa.common.Language;
import kiwa.common.StringUtil;

import prinoTra.FieldType;

/**
 * Represents one line in the script. Normally there is a corresponding script line for 
 * a script dialogue.
 */
public class RawScriptLine {
	/**
	 * A TreeMap keeps the notes ordered by the FieldType enum's declaration order, so
	 * getExtraNoteKeySet iterates in that order.
	 */
	protected TreeMap<FieldType, String> extraNotes;
	protected int lineId;
	protected String uId, languageCode, characterName;
	protected String timecodeIn;
	protected String timecodeOut;
	protected String dialogue;
	protected String comments;
	protected boolean sceneDescriptor;
	public static final int MAX_EXTRA = 10;
	
	public void setUId(String uId){
		this.uId = uId;
	}
	
	public String getUId(){
		return uId;
	}
	
	/**
	 * Defaults: the language comes from Language.getDefaultLanguageCode, the name is "No Name" and
	 * the line id is -1, the same value RawScript.getScriptLineNumber returns for a missing row.
	 */
	public RawScriptLine(){
		languageCode = Language.getDefaultLanguageCode();
		characterName = "No Name";
		timecodeIn = null;
		timecodeOut = null;
		dialogue = null;
		comments = null;
		lineId = -1;
		sceneDescriptor = false;
		uId = null;
		extraNotes = new TreeMap<FieldType, String>();
	}
	
	/**
	 * Unlike the no-argument constructor, this one stores nulls as given, so a line built here can
	 * lack a language code or character name.
	 */
	public RawScriptLine(int lineId, String uId, String languageCode, String characterName, 
			String timecodeIn, String timecodeOut,
			String dialogue, String comments){
		
		this.languageCode = languageCode;
		this.characterName = characterName;
		
		this.timecodeIn = timecodeIn;
		this.timecodeOut = timecodeOut;
		
		this.dialogue = dialogue;
		this.comments = comments;
		this.uId = uId;
		
		this.lineId = lineId;
		sceneDescriptor = false;
		
		this.extraNotes = new TreeMap<FieldType, String>();
	}

	public boolean isSceneDescriptor(){
		return sceneDescriptor;
	}
	
	/**
	 * Uses the raw fields, so null dialogue prints as empty rather than "*". For example, language
	 * "fr", name "Ann", only an out-time "10" and nothing else gives (fr) Ann: (-10) "" followed
	 * by a space.
	 */
	public String toString(){
		StringBuffer b = new StringBuffer(1024);
		
		if(languageCode!=null){
			b.append("(");
			b.append(languageCode);
			b.append(") ");
		}
		if(characterName!=null) b.append(characterName);
		
		b.append(": (");
		
		if(timecodeIn!=null) b.append(timecodeIn);
		b.append("-");
		if(timecodeOut!=null) b.append(timecodeOut);
		
		b.append(") \"");
		
		if(dialogue!=null) b.append(dialogue);
		b.append("\" ");
		
		if(comments!=null) b.append(comments);
		
		return b.toString();
	}
	
	public String getCharacterName(){
		return characterName;
	}

	public void setCharacterName(String name){
		characterName = name;
	}
	
	public String getComments() {
		// Whitespace-only comments read as null, which is why RawScript.getCloumn drops them.
		if(comments!=null && comments.trim().length()!=0) 
			return comments;
		else
			return null;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Null or empty dialogue reads as "*". appendField starts from the stored dialogue instead.
	 */
	public String getDialogue() {
		if(dialogue!=null && dialogue.length()!=0) 
			return dialogue;
		else 
			return "*";
	}

	public void setDialogue(String dialogue) {
		this.dialogue = dialogue;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getTimecodeIn() {
		return timecodeIn;
	}

	public void setTimecodeIn(String timecodeIn) {
		this.timecodeIn = timecodeIn;
	}

	public String getTimecodeOut() {
		return timecodeOut;
	}

	public void setTimecodeOut(String timecodeOut) {
		this.timecodeOut = timecodeOut;
	}

	public void clearExtraNote() {
		extraNotes.clear();
	}
	
	public void setExtraNote(FieldType title, String note){
		if(title == null || note == null){
			return;
		}
		
		extraNotes.put(title, note);
	}
	
	/**
	 * Joins the note onto any existing one; a null delimiter becomes a single space, so an
	 * existing "a" plus note "b" gives "a b". A null title or note leaves the map unchanged.
	 */
	public void appendExtraNotes(FieldType title, String note, String delimiter){
		if(title == null || note == null){
			return;
		}
		
		String n = null;
		if(extraNotes.containsKey(title)) n = extraNotes.get(title);
		
		if(delimiter==null) delimiter = " ";
		
		if(n == null){
			n = note;
		}else{
			n = n + delimiter + note;
		}
		
		extraNotes.put(title, n);
	}

	public String getExtraNote(FieldType title) {
		if(extraNotes.containsKey(title)) {
			return extraNotes.get(title);
		}else{
			return null;
		}
	}

	/**
	 * Returns the TreeMap's live key view, so removing keys through it removes the notes
	 * themselves.
	 */
	public Set<FieldType> getExtraNoteKeySet() {
		return extraNotes.keySet();
	}
	
	public boolean isExtraNoteEmpty(){
		return extraNotes.isEmpty();
	}

	public int getLineId() {
		return lineId;
	}

	public String getField(FieldType type) {
		if(type == null) return null;
		
		switch(type){
		case CHARNAME:
			return getCharacterName();
			
		case COMMENTS:
			return getComments();

		case DIALOGUE:
			return getDialogue();
			
		case TCIN:
			return getTimecodeIn();
			
		case TCOUT:
			return getTimecodeOut();
			
		case UID:
			return uId;
		default:
			if(type.isExtra()){
				return extraNotes.get(type);
			}else{
				return null;
			}
		}
	}
	
	public void appendField(FieldType type, String str, String delimiter){
		if(type == null || str == null){
			return;
		}
		
		// Types other than dialogue go through getField, so whitespace-only comments and missing
		// extra notes reach StringUtil.append as null.
		String appended = type == FieldType.DIALOGUE ? dialogue : getField(type);
		appended = StringUtil.append(appended, str, delimiter);
		setField(type, appended);
	}

	public void setField(FieldType type, String str) {
		if(type == null) return;
		
		switch(type){
		case CHARNAME:
			setCharacterName(str);
			break;
		case COMMENTS:
			setComments(str);
			break;
		case DIALOGUE:
			setDialogue(str);
			break;
		case TCIN:
			setTimecodeIn(str);
			break;
		case TCOUT:
			setTimecodeOut(str);
			break;
		case UID:
			this.uId = str;
			break;
		default:
			// setExtraNote ignores a null note, so setField(type, null) cannot remove an extra
			// note; clearExtraNote drops all notes at once.
			if(type.isExtra()){
				setExtraNote(type, str);
			}
			break;
		}
	}
	
	public void setLineId(int lineId){
		this.lineId = lineId;
	}
	
	public void setSceneDescriptor(boolean sceneDescriptor){
		this.sceneDescriptor = sceneDescriptor;
	}
}
