/*
 * Pairs a character's name with a language code. Equality compares both fields, and NULL serves as
 * the default-language placeholder name.
 */
package prinoTra.script.character;

import kiwa.common.Language;

public class CharacterName {
	/* Fields
	 * languageCode : languageCode of this name.
	 * name : character name in the language code.
	 */
	protected String languageCode;
	protected String name;

	public static final CharacterName NULL = new CharacterName(Language.getDefaultLanguageCode(), "<No Name>");

	public CharacterName(String languageCode, String name) {
		this.languageCode = languageCode;
		this.name = name;
	}

	public void setLanguageCode(String languageCode){
		this.languageCode = languageCode;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns false when this code or name is null, or when other is null.
	 */
	public boolean isEqual(CharacterName other){
		if(other == null || languageCode == null || name == null) return false;
		return languageCode.equals(other.languageCode) && name.equals(other.name);
	}

	public String toString() {
		return name;
	}

	/**
	 * For example, the name Anna with the code IT gives "Anna (IT)".
	 */
	public String toStringWithLanguageCode() {
		return String.format("%s (%s)", name, languageCode);
	}
}
