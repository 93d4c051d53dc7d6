/*
 * Stand-in for the maker's kiwa.common.Language library class, written from this project's calls.
 */
package kiwa.common;

import java.util.Locale;

public class Language {
	public static String getDefaultLanguageCode() {
		return "en";
	}

	/**
	 * The English name of the language, or the code itself when none is known.
	 */
	public static String getLanguageName(String code) {
		if (code == null) return null;
		String name = new Locale(code).getDisplayLanguage(Locale.ENGLISH);
		return name.length() == 0 ? code : name;
	}
}
