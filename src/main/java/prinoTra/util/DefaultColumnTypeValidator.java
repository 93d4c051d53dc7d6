/*
 * Marks each entry of a column-type row as valid or not. The first character-name, timecode-in and
 * timecode-out columns are valid and later repeats are not. Unidentified and error columns are
 * never valid, and every other type is.
 */
package prinoTra.util;

import prinoTra.FieldType;

public class DefaultColumnTypeValidator {
	
	public boolean[] getColumnTypeValidity(FieldType[] columnType) {
		if (columnType == null || columnType.length == 0) return null;
		
		boolean[] validity = new boolean[columnType.length];
		
		boolean tcOut = false;
		boolean tcIn = false;
		boolean charName = false;

		for (int i = 0; i < validity.length; i++) {
			validity[i] = true;
		
			// For {CHARNAME, DIALOGUE, CHARNAME, ERROR} the result is {true, true, false, false}.
			if (columnType[i] == FieldType.CHARNAME) {
				if (charName) {  // when characterName column is not unique.
					validity[i] = false;
				}
				charName = true;
			} else if (columnType[i] == FieldType.TCIN) {
				if (tcIn) { // when tcIN column is not unique.
					validity[i] = false;
				}				
				tcIn = true;
			} else if (columnType[i] == FieldType.TCOUT) {
				if (tcOut) { // when tcOUT column is not unique.
					validity[i] = false;
				}
				tcOut = true;
			} else if (columnType[i] == FieldType.UNIDENTIFIED || 
					columnType[i] == FieldType.ERROR) {
				validity[i] = false;
			}
		}
		return validity;
	}
	
	
}
