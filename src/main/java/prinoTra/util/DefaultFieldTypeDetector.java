/*
 * Classifies script text fields as character name, timecode, dialogue or unidentified, using a
 * list of character names, timecode regular expressions and thresholds on word count, length and
 * StringUtil.countNumber. detectFieldType(String, String[]) tests one field against these checks
 * in a fixed order. The array overload applies that to every field of a column and chooses the
 * column type by count. The compiled timecode patterns are static, so all instances share them.
 */
package prinoTra.util;

import java.util.regex.Pattern;

import kiwa.common.StringUtil;

import prinoTra.FieldType;

public class DefaultFieldTypeDetector {

	///////// recognition parameters   ////////
	protected boolean usePatternMatching;
	protected boolean useHeuristics;
	protected boolean characterNameIgnoreCase;
	
	/**
	 * In the heuristics, a timecode needs countNumber at or above numberCountThreshold, and
	 * dialogue needs to reach both the length and the word-count thresholds. A heuristic name
	 * stays below all three.
	 */
	protected int numberCountThreshold;
	protected int lengthThreshold;
	protected int wordCountThreshold;
	
	///////// default recognition parameters   ////////

	protected static final int DEF_TC_NUMBER_COUNT_THRESHOLD = 3;
	protected static final int DEF_DIALOGUE_LENGTH_THRESHOLD = 16;
	protected static final int DEF_DIALOGUE_WORD_COUNT_THRESHOLD = 4;
	
	/**
	 * Every pattern must match the whole field, lets one character of any kind sit before and
	 * after it, and accepts any character where a separator stands. For example, "01:02:03:04"
	 * fits the first pattern, "12+5" the second and "[10:15]" the fourth.
	 */
	protected static final String[] DEF_KNOWN_TC_FORMATS = {
		".?[0-9][0-9]." +
		"[0-9][0-9]." +
		"[0-9][0-9]." +
		"[0-9][0-9].?",  // four two-digit groups
		".?[0-9]+" +
		"\\+" +
		"[0-9]{1,2}.?", // digits+digits
		".?[0-9]{1,2}." +
		"[0-9]{1,2}." +
		"[0-9]{1,2}.?",  // HH.MM.SS
		".?[0-9]{1,2}." +
		"[0-9]{1,2}.?",  // MM.SS
		".?[0-9][0-9]." +
		"[0-9][0-9]." +
		"[0-9][0-9]\\." +
		"[0-9]{1,3}.?" // HH:MM:SS.SS
	};
	
	/**
	 * Stays null until getTcPatterns compiles DEF_KNOWN_TC_FORMATS into it or setTcPatterns
	 * replaces it. After that every instance uses the same array.
	 */
	protected static Pattern[] tcPatterns = null;
	
	/////// constructor  ////////////////////////
	
	public DefaultFieldTypeDetector() {
		this.usePatternMatching = true;
		this.useHeuristics = true;
		numberCountThreshold = DEF_TC_NUMBER_COUNT_THRESHOLD;
		lengthThreshold = DEF_DIALOGUE_LENGTH_THRESHOLD;
		wordCountThreshold = DEF_DIALOGUE_WORD_COUNT_THRESHOLD;
		characterNameIgnoreCase = false;
	}

	public DefaultFieldTypeDetector(boolean usePatternMatching, boolean useHeuristics, boolean characterNameIgnoreCase,
			int numberCountThreshold, int lengthThreshold, int wordCountThreshold) {
		this.usePatternMatching = usePatternMatching;
		this.useHeuristics = useHeuristics;
		this.numberCountThreshold = numberCountThreshold;
		this.lengthThreshold = lengthThreshold;
		this.wordCountThreshold = wordCountThreshold;
		this.characterNameIgnoreCase = characterNameIgnoreCase;
	}

	///////// getter / setters       ////////
	
	public boolean isUseHeuristics() {
		return useHeuristics;
	}


	public boolean isUsePatternMatching() {
		return usePatternMatching;
	}


	public boolean isCharacterNameIgnoreCase() {
		return characterNameIgnoreCase;
	}

	public void setLengthThreshold(int lengthThreshold) {
		this.lengthThreshold = lengthThreshold;
	}


	public void setNumberCountThreshold(int numberCountThreshold) {
		this.numberCountThreshold = numberCountThreshold;
	}


	public static void setTcPatterns(Pattern[] tcPatterns) {
		DefaultFieldTypeDetector.tcPatterns = tcPatterns;
	}
	
	/**
	 * Uses only the regular expressions. The usePatternMatching and heuristic settings of any
	 * instance play no part here.
	 */
	public static boolean isKnownTimecodeFormat(String s) {
		Pattern[] ptrns = getTcPatterns();
		for (Pattern p : ptrns) {
			if (p.matcher(s).matches()) {
				return true;
			}
		}
		return false;
	}
	
	public void setUseHeuristics(boolean useHeuristics) {
		this.useHeuristics = useHeuristics;
	}


	public void setUsePatternMatching(boolean usePatternMatching) {
		this.usePatternMatching = usePatternMatching;
	}


	public void setWordCountThreshold(int wordCountThreshold) {
		this.wordCountThreshold = wordCountThreshold;
	}


	public int getLengthThreshold() {
		return lengthThreshold;
	}


	public int getNumberCountThreshold() {
		return numberCountThreshold;
	}


	public int getWordCountThreshold() {
		return wordCountThreshold;
	}


	public void setCharacterNameIgnoreCase(boolean characterNameIgnoreCase) {
		this.characterNameIgnoreCase = characterNameIgnoreCase;
	}

	
	///////////////////// public methods /////////////////////
	
	public FieldType detectFieldType(String[] fields, String[] charNameList) {
		if (fields == null) return FieldType.ERROR;
		
		int chCnt = 0;
		int tcCnt = 0;
		int dCnt = 0;
		
		for (int i = 0; i < fields.length; i++) {
			FieldType t = detectFieldType(fields[i], charNameList);
			if (t == FieldType.CHARNAME) {
				++chCnt;
			} else if (t == FieldType.TCIN) {
				++tcCnt;
			} else if (t == FieldType.DIALOGUE) {
				++dCnt;
			}
		}

		// Ties go to timecode: 2 timecodes, 2 names and 1 dialogue give TCIN. The name and
		// dialogue branches compare with the fixed constant 3 whatever the setters hold. So 4
		// names, 1 timecode and 3 dialogues give DIALOGUE, while 4 names, 1 timecode and 2
		// dialogues give CHARNAME.
		if (chCnt == 0 && tcCnt == 0 && dCnt == 0) {
			return FieldType.UNIDENTIFIED;
		} else if (tcCnt >= chCnt && tcCnt >= dCnt ) {
			return FieldType.TCIN;
		} else if (chCnt > tcCnt && chCnt >= dCnt && dCnt < DEF_TC_NUMBER_COUNT_THRESHOLD ) {
			return FieldType.CHARNAME;
		} else if (dCnt > tcCnt && dCnt >= DEF_TC_NUMBER_COUNT_THRESHOLD ) {
			return FieldType.DIALOGUE;
		} else {
			return FieldType.UNIDENTIFIED;
		}
	}
	
	public FieldType detectFieldType(String field, String[] charNameList) {
		if (field == null) {
			return FieldType.ERROR;
		}
		// An exact list match comes first, so a listed name still counts as a name even if it
		// looks like a timecode or dialogue.
		if (isCharacterNameOnlyUsingCharacterNameList(field, charNameList)) {
			return FieldType.CHARNAME;
		} 
		if (isTimecode(field)) {
			return FieldType.TCIN;
		}
		if (isDialogue(field)) {
			return FieldType.DIALOGUE;
		}
		// The heuristic name check comes last, so short text is only called a name after the
		// timecode and dialogue checks have rejected it.
		if (isCharacterName(field, charNameList)) {
			return FieldType.CHARNAME;
		}
		 
		return FieldType.UNIDENTIFIED;
	}
	

	
	////////////////  protected helpers ///////////////////
	
	protected static Pattern[] getTcPatterns() {
		if (tcPatterns == null) {
			tcPatterns = new Pattern[DEF_KNOWN_TC_FORMATS.length];
			for (int i = 0; i < DEF_KNOWN_TC_FORMATS.length; i++) {
				tcPatterns[i] = Pattern.compile(DEF_KNOWN_TC_FORMATS[i]);
			}
		}
		return tcPatterns;
	}

	protected boolean isTimecode(String s) {
		if (StringUtil.isNullOrEmpty(s)) return false;
		
		if (usePatternMatching) {
			Pattern[] pt = getTcPatterns();
			for (int i = 0; i < pt.length; i++) {
				if (pt[i].matcher(s).matches()) {
					return true;
				}
			}
		}
		
		if ( useHeuristics ) {
			// Any letter reported by isAlphabetExist rules out a timecode. With the defaults, the
			// rest passes when countNumber is at least 3, there are fewer than 4
			// whitespace-separated words and the field is under 16 characters.
			if (StringUtil.isAlphabetExist(s)) {
				return false;
			}
			int n = StringUtil.countNumber(s);
			// Leading whitespace makes split return an empty first element, so " 10 20" counts as
			// three words.
			int w = s.split("\\s+").length;
			if (n >= numberCountThreshold && w < wordCountThreshold && s.length() < lengthThreshold) {
				return true;
			}
		}
		
		return false;
	}

	protected boolean isCharacterNameOnlyUsingCharacterNameList(String s, String[] charNames) {
		// The list is compared ignoring case when characterNameIgnoreCase is set, and exactly
		// otherwise. Empty entries are skipped.
		if (StringUtil.isNullOrEmpty(s) || charNames == null || charNames.length == 0) return false;
		
		if ( charNames != null && charNames.length > 0 ) {
			String lowerField = s.toLowerCase();
			for (int i = 0; i < charNames.length; i++) {
				if (StringUtil.isNullOrEmpty(charNames[i])) {
					continue;
				}
				if ( characterNameIgnoreCase ? charNames[i].toLowerCase().equals(lowerField) : charNames[i].equals(s) ) {
					return true;
				}
			}
		}
		return false;
	}
	
	protected boolean isCharacterName(String s, String[] charNames) {
		if (StringUtil.isNullOrEmpty(s)) return false;
		
		if ( charNames != null && charNames.length > 0 ) {
			String lowerField = s.toLowerCase();
			for (int i = 0; i < charNames.length; i++) {
				if (StringUtil.isNullOrEmpty(charNames[i])) {
					continue;
				}
				if ( characterNameIgnoreCase ? charNames[i].toLowerCase().equals(lowerField) : charNames[i].equals(s) ) {
					return true;
				}
			}
		}

		// With the defaults, "JOHN" is a name: it is one word and four characters long, provided
		// countNumber stays below 3.
		if ( useHeuristics ) {  
			int n = StringUtil.countNumber(s);
			int w = s.split("\\s+").length;
			if (n < numberCountThreshold && w < wordCountThreshold && s.length() < lengthThreshold) {
				return true;
			}
		} 
		
		return false;
	}

	protected boolean isDialogue(String s) {
		// There is no null or empty check here. detectFieldType rejects null before this point,
		// and with heuristics off nothing is ever called dialogue.
		if ( useHeuristics ) {  
			int n = StringUtil.countNumber(s);
			int w = s.split("\\s+").length;
			// With the defaults, "Where are you going tonight?" has five words and 28 characters,
			// so it counts as dialogue if countNumber is under 3.
			if (n < numberCountThreshold && w >= wordCountThreshold && s.length() >= lengthThreshold) {
				return true;
			}
		} 
		
		return false;
	}

}
