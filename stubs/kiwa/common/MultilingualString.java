/*
 * Stand-in for the maker's kiwa.common.MultilingualString library class, written from this
 * project's calls.
 */
package kiwa.common;

import java.util.HashMap;

public class MultilingualString {
	protected HashMap<String, String> strings = new HashMap<String, String>();

	public void setString(String lang, String text) {
		strings.put(lang, text);
	}

	public String getString(String lang) {
		return strings.get(lang);
	}

	public void appendString(String lang, String text, String delimiter) {
		strings.put(lang, StringUtil.append(strings.get(lang), text, delimiter));
	}
}
