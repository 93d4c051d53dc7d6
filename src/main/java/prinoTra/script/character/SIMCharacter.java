/*
 * Represents one character that can have a name in several languages, plus a Note. Each instance
 * takes a key from a static counter that goes up on every construction. The first character gets
 * key 0, the next gets 1, and keys are not reused, because clear only empties the names. Names are
 * matched by language and name together. So the same name under two language codes is stored
 * twice, while an exact repeat is ignored.
 */
package prinoTra.script.character;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import kiwa.common.Language;

import prinoTra.FieldType;
import prinoTra.note.ContainsNote;
import prinoTra.note.Note;

public class SIMCharacter implements ContainsNote{
  /* Fields
    * nameList : List of name in different languages.
  	*/
	protected ArrayList<CharacterName> nameList;
  protected int key;
  protected Note note;

  protected static int INCREMENT_KEY = 0;
  public SIMCharacter() {
  	nameList = new ArrayList<CharacterName>();
    key = INCREMENT_KEY++;
    note = new Note();
  }

  public void clear(){
  	nameList.clear();
  }

	public boolean isEmpty(){
  	return nameList.isEmpty();
  }

  public void add(CharacterName cn){
  	// Rejects null and any name whose language and name pair is already present.
  	if(cn!= null && findByCharacterName(cn) == null) {
  		nameList.add(cn);
    }
  }

  public void remove(CharacterName cn){
  	CharacterName toRemove = findByCharacterName(cn);
    if(toRemove != null){
  		nameList.remove(toRemove);
    }
  }

  public boolean exist(CharacterName cn) {
  	return findByCharacterName(cn) != null;
  }

  public boolean exist(String name) {
  	return findByName(name) != null;
  }

  public boolean exist(String lanCode, String name) {
  	return findByLanCodeAndName(lanCode, name) != null;
  }

  /**
   * Ignores the language and returns the first name added with matching text.
   */
  public CharacterName findByName(String name) {
  	if(name == null) return null;
    for(CharacterName cn : nameList) {
    	if(name.equals(cn.getName())) {
      	return cn;
      }
    }
    return null;
  }

  public CharacterName findByCharacterName(CharacterName c) {
  	if(c == null) return null;
    for(CharacterName cn : nameList) {
    	if(c.isEqual(cn)) {
      	return cn;
      }
    }
    return null;
  }

  public CharacterName findByLanCodeAndName(String lanCode, String name){
  	return findByCharacterName(new CharacterName(lanCode, name));
  }

  public CharacterName[] toArray(){
  	return nameList.toArray(new CharacterName[nameList.size()]);
  }

  public int size(){
  	return nameList.size();
  }

  public CharacterName findByLanguageCode(String lanCode){
  	if(lanCode == null) return null;
    for(CharacterName cn : nameList) {
    	if(lanCode.equals(cn.getLanguageCode())) {
      	return cn;
      }
    }
    return null;
  }

  public String toString(){
  	// Prefers the default-language name, then the first name added. With no names at all, it shows
  	// the NULL placeholder text.
  	CharacterName cn = findByLanguageCode(Language.getDefaultLanguageCode());
    if(cn == null && !nameList.isEmpty()){
    	cn = nameList.get(0);
    }
    if(cn == null){
    	cn = CharacterName.NULL;
    }
  	return cn.toString();
  }

  public int getKey(){
    return key;
  }

  /**
   * Returns the names sorted, with any name that appears under several language codes listed once.
   */
  public Set<String> getAllNameSet() {
    TreeSet<String> set = new TreeSet<String>();
    for(CharacterName c: nameList) {
      set.add(c.getName());
    }
    return set;
  }

  /* ************************
   * Implements ContainsNote
   */
  public void setNote(FieldType title, String languageCode
                      , String note){
    this.note.setNote(title, languageCode, note);
  }

  public void appendNote(FieldType title, String languageCode
                         , String note, String delimiter){
    this.note.appendNote(title, languageCode, note, delimiter);
  }

  public Note getNote(){
    return note;
  }

  public void clearNote(){
    note.clear();
  }

  public String getNoteString(FieldType title, String languageCode){
    return note.getNoteString(title, languageCode);
  }

}
