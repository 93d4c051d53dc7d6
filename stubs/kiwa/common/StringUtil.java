/*
 * Stand-in for the maker's kiwa.common.StringUtil library class, written from this project's calls.
 */
package kiwa.common;

public class StringUtil {
	public static int countNumber(String s) {
		if (s == null) return 0;
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			if (Character.isDigit(s.charAt(i))) n++;
		}
		return n;
	}

	public static boolean isAlphabetExist(String s) {
		if (s == null) return false;
		for (int i = 0; i < s.length(); i++) {
			if (Character.isLetter(s.charAt(i))) return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * b when a is null or empty, else a, the delimiter (nothing when null) and b.
	 */
	public static String append(String a, String b, String delimiter) {
		if (isNullOrEmpty(a)) return b;
		return a + (delimiter == null ? "" : delimiter) + b;
	}

	/**
	 * CRLF and lone CR become LF.
	 */
	public static String standardizeNewLineChars(String s) {
		if (s == null) return null;
		return s.replace("\r\n", "\n").replace('\r', '\n');
	}
}
