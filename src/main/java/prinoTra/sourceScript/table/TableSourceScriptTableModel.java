package prinoTra.sourceScript.table;

import java.util.ArrayList;

import kiwa.common.Language;
import kiwa.common.StringUtil;

import kiwaui.table.CellWidthAutoAdjustableTableModel;

import prinoTra.FieldType;
import prinoTra.PrinoTraConstants;
import prinoTra.util.DefaultColumnTypeValidator;
import prinoTra.util.DefaultFieldTypeDetector;

import simTimecode.Timecode;
import simTimecode.analyzer.DefaultTCInterpretor;

/**
 * Table model specialized for source scripts.
 * This can be seen as a reference implementation to process row data.
 */
public class TableSourceScriptTableModel extends CellWidthAutoAdjustableTableModel {
	
	/**
	 * Container of main data matrix. Note that this two-dimensional array
	 * normally stores the raw values from the Excel file or other formats. 
	 * Each String[] entry is one row of the source table.
	 */
	protected ArrayList<String[]> data;
	
	/**
	 * Include flag for each row (0-th column).<br>
	 * The type of member objects is "Boolean" rather than "boolean" because
	 * this field is used for table editor model processing.
	 */
	protected Boolean includeLine[];
	
	/**
	 * Column type validity array, which is used for checking if column 
	 * type assignments are valid
	 */
	protected boolean validColumnType[];
	
	/**
	 * Column language codes
	 */
	protected String languageCode[];
	
	/**
	 * Total row count, including non-used row
	 */
	protected int rowCount;
	
	/**
	 * Column count, including the extra first column for the line export
	 * flag in addition to the original data columns.
	 */
	protected int colCount;
	
	/**
	 * Column type (enum) array
	 */
	protected FieldType columnType[];
	
	/**
	 * Primary language code
	 */
	protected String primaryLanguageCode;
	
	/**
	 * Row validity status array.
	 * Valid time code value is needed for later simulation processing
	 */
	protected boolean validRow[];
	
	/**
	 * This is the title of this table source script.
	 * It may or may not be the filename of the script depending on 
	 * different formats, e.g. Excel file.
	 */
	protected String title;
	
	/**
	 * Time code interpretor
	 */
	protected DefaultTCInterpretor tcInterpretor;

	/**
	 * Constructor for table model 
	 * 
	 * @param  title
	 * 			the title of this table model
	 * @param  data
	 * 			2-dimensional String array from the import source
	 */
	public TableSourceScriptTableModel(String title, ArrayList<String[]> data) {
		super();
		this.title = title;
		this.data = data;
		this.colCount = 0;
		this.rowCount = 0;
		this.tcInterpretor = null;
		
		// Primary language set as default
		primaryLanguageCode = Language.getDefaultLanguageCode();
		
		// Null data leaves the model with 0 rows and 0 columns
		if (this.data != null) {
			// rowCount and the per-row arrays are fixed here; rows added to the list afterwards
			// are not counted by rowCount.
			rowCount = this.data.size();
			includeLine = new Boolean[rowCount];
			validRow = new boolean[rowCount];
			for (int i = 0; i < includeLine.length; i ++){
				// Every row starts included and valid; validity changes only through
				// updateValidity.
				includeLine[i] = true;
				validRow[i] = true;
			}
			
			// Columns are sized from the first row only. A first row of 3 cells gives colCount 4
			// (flag plus 3). An empty first row leaves colCount 0 and columnType and languageCode
			// null.
			if (this.data.size() > 0 && this.data.get(0).length > 0 ) {
				// Synchronize variable among data row and types and languages
				colCount = this.data.get(0).length + 1; // +1 for the 0-th exclusive column
				columnType = new FieldType[colCount];
				languageCode = new String[colCount];
				for (int i = 0; i < columnType.length; i ++) {
					columnType[i] = FieldType.UNIDENTIFIED;
					languageCode[i] = Language.getDefaultLanguageCode();
				}
			}
		}
	}
	
	/**
	 * Set the time code interpretor
	 * Note that this can be null
	 * 
	 * @param tcInterpretor a reference to time code interpretor or null
	 */
	public void setTcInterpretor(DefaultTCInterpretor tcInterpretor) {
		this.tcInterpretor = tcInterpretor;
	}
	
	/**
	 * Validate a specific row, based on its time code columns
	 * 
	 * @param  row
	 * 			row index
	 */
	public void updateValidity(int row) {
		// Rows outside the model keep no validity entry to update.
		if(row < 0 || row >= rowCount ) return;
		
		// Excluded rows are left unchanged
		String s[] = getRowData(row);
		if (null == s) return;
		
		// Concatenate timecode in/out columns, skip non-tc columns
		String tcIn = "";
		String tcOut = "";
		for (int i = 0; i <  s.length && i + 1 < colCount; i++) {
			// Data cell i is table column i+1, because column 0 is the include flag. Cells beyond
			// the first row's width have no column type and are left out.
			if (columnType[i+1] == FieldType.TCIN) {
				// getRowData returns the stored row, so this trim also rewrites the cell in data.
				if (s[i] != null) s[i] = s[i].trim();
				// Several tc-in columns are joined with spaces, and the trim below removes the
				// last one. Cells "00:01" and "02" give "00:01 02".
				if (s[i] != null) tcIn = tcIn + s[i] + " ";
			} else if (columnType[i+1] == FieldType.TCOUT) {
				if (s[i] != null) s[i] = s[i].trim();
				if (s[i] != null) tcOut = tcOut + s[i] + " ";
			}
		}
		tcIn = tcIn.trim();
		tcOut = tcOut.trim();
		
		// Ignore rows whose tc seems with alphabet
		if (StringUtil.isAlphabetExist(tcIn))    {
			validRow[row] = false;
			return;
		}
		if (StringUtil.isAlphabetExist(tcOut))   {
			validRow[row] = false;
			return;
		}
		
		// Parse time codes and check that tc-in is earlier than tc-out
		if (tcInterpretor != null) {
			// Parse raw text as time code instance
			Timecode in = null;
			Timecode out = null;
			// An empty tc text is not an error. Only non-empty text that fails to parse
			// invalidates the row.
			if (tcIn.length() > 0) {
				in = tcInterpretor.interpretTC(tcIn);
				if (in == null) {
					validRow[row] = false;
					return;
				}
			}
			if (tcOut.length() > 0) {
				out = tcInterpretor.interpretTC(tcOut);
				if (out == null) {
					validRow[row] = false;
					return;
				}
			}
			// Only compared when both time codes are present
			if (in != null && out != null) {
				double rtIn = in.getTime();
				double rtOut = out.getTime();
				// Equal times also fail, so a valid row has a strictly positive span.
				if (rtIn >= rtOut) {
					validRow[row] = false;
					System.out.println("in-out timecode mismatch!");
					return;
				}
			}
		}
		
		// Passing every check clears any earlier invalid mark.
		validRow[row] = true;
	}
	
	/**
	 * Validate all rows, based on the settings of time code interpretor
	 */
	public void updateValidityAllRows() {
		// Excluded rows keep their previous validity, since updateValidity returns early for them.
		for (int i = 0; i < rowCount ; i++) {
			updateValidity(i);
		}
	}
	
	/**
	 * Get the validity of the specified row
	 * 
	 * @param  row
	 * 			row index
	 * @return  true if the timecodes on this row are considered valid
	 */
	public boolean isValidRow(int row) {
		// validRow is null only when the model was built from null data.
		if (validRow == null)
			return false;
		if(row < 0 || row >= validRow.length )
			return false;
		return validRow[row];
	}
	
	/**
	 * Store the primary language code
	 * 
	 * @param primaryLanguageCode
	 * 			language code
	 */
	public void setPrimaryLanguageCode(String primaryLanguageCode) {
		this.primaryLanguageCode = primaryLanguageCode;
	}
	
	/**
	 * Fetch the primary language code
	 * 
	 * @return  the code string for primary language
	 */
	public String getPrimaryLanguageCode() {
		return primaryLanguageCode;
	}
	
	/**
	 * Get the row count
	 * 
	 * @return  row count of the raw data that this table model governs
	 */
	public int getRowCount() {
		return rowCount;
	}
	
	/**
	 * Get the column count. For table model, this is the data column count 
	 * plus 1, i.e. [Export flag](0) + [Excel Cols]
	 * 
	 * @return  column count of the table model
	 */
	public int getColumnCount() {
		return colCount;
	}
	
	/**
	 * Get value at the specified row and column
	 * 
	 * @param   rowIndex
	 * 				the index of row
	 * @param   columnIndex
	 * 				the index of column
	 * @return  an object at the cell position
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row bound uses data.size(), not rowCount. Column 0 returns the include flag.
		if (rowIndex >= 0 && rowIndex < data.size() && columnIndex >= 0) {
			if (columnIndex == 0)
				return includeLine[rowIndex];
			else {
				String r[] = data.get(rowIndex);
				// Shifted by one: column 3 reads r[2]. A row shorter than the column yields null.
				if (r != null && columnIndex <= r.length)
					return r[columnIndex - 1];
			}
		}
		return null;
	}
	
	/**
	 * Find those Strings with the longest length and assign them into 
	 * the member String array "maxLengthItem" for synchronizing the
	 * expected length of each column.
	 */
	public void findMaxLengthItems() {
		// One slot per table column. Slot 0 holds "false", the text of the flag value, so the flag
		// column is sized by that text.
		maxLengthItem = new String[getColumnCount()];
		if (maxLengthItem.length == 0) return;
		for (int i = 1; i < maxLengthItem.length ; i++) 
			maxLengthItem[i] = "";
		maxLengthItem[0] = "false"; // Assign Boolean for first column
		
		// Only rows matching the column count are considered
		for (String s[]: data) {
			// Rows whose length differs from the first row's are left out of the width
			// calculation.
			if (s != null && s.length == maxLengthItem.length -1)
				for (int i = 0; i < s.length; i ++) {
					if (s[i] != null && s[i].length() > maxLengthItem[i+1].length())
						maxLengthItem[i+1] = s[i];
				}
		}
	}
	
	/**
	 * Auto detect column type from content of the corresponding columns.
	 * 
	 * @param detector
	 * 			column type detector
	 * @param validator
	 * 			column type validator
	 * @param charNameList
	 * 			list of character names passed to the detector
	 */
	public void columnTypeAutoDetect (
			DefaultFieldTypeDetector detector, 
			DefaultColumnTypeValidator validator, 
			String charNameList[]) {
		
		// Missing collaborators or an empty table leave the current column types untouched.
		if (detector == null || validator == null || colCount == 0 || rowCount == 0)
			return;
		
		// A new array replaces any manual type assignments. Language codes are kept.
		columnType = new FieldType[getColumnCount()];
		ArrayList<String> colData = new ArrayList<String>();
		boolean timecodeInAppeared = false, timecodeOutAppeared = false;
		
		// Column type for line index
		columnType[0] = FieldType.UNIDENTIFIED;
		
		for (int i = 1; i < columnType.length; i++) {
			colData.clear();
			columnType[i] = FieldType.UNIDENTIFIED;

			// Collect all non-empty values of included rows at this column
			for (int j = 0; j < rowCount; j ++) {
				// Excluded rows do not influence detection.
				if (includeLine[j]) {
					Object obj = getValueAt(j, i);
					if(obj != null && obj.toString().length() > 0)
						colData.add(obj.toString());
				}
			}
			
			// Perform detection; empty columns are ignored
			if (colData.size() > 0) {
				// The detector sees only non-empty texts of included rows.
				columnType[i] = detector.detectFieldType(
						colData.toArray(new String[colData.size()]), charNameList);
			}
			else
				columnType[i] = FieldType.IGNORE;
			
			// The second detected tc-in column is taken as tc-out
			if (columnType[i] == FieldType.TCIN) {
				// The first tc-in stays TCIN, and only the second becomes TCOUT. A third or later
				// stays TCIN and is joined into tc-in by updateValidity.
				if (!timecodeInAppeared)
					timecodeInAppeared = true;
				else if (!timecodeOutAppeared) {
					columnType[i] = FieldType.TCOUT;
					timecodeOutAppeared = true;
				}
			}
		}
		
		// Check validity of the column type assignments
		validColumnType = validator.getColumnTypeValidity(columnType);
		
		// Post-fire
		fireTableStructureChanged();
	}
	
	/**
	 * Refresh row validity before notifying listeners of the structure change
	 */
	@Override
	public void fireTableStructureChanged () {
		// Validity is refreshed before listeners are told, so a type or language change repaints
		// with current row validity. setColumnType and setColumnLanguageCode rely on this.
		updateValidityAllRows();
		super.fireTableStructureChanged(); // Post-event
	}
	
	/**
	 * Get the column name; the 0-th column is the export column,
	 * the others show column type and language code
	 * 
	 * @param column
	 * 			column index
	 */
	@Override
	public String getColumnName(int column) {
		if (column >= 0 && column < colCount) {
			if (column == 0)
				return PrinoTraConstants.getString("srcViewExcelTableRowExport");
			
			else if (columnType == null)
				return FieldType.UNIDENTIFIED.toString();
			
			// Column type with language code postfix;
			// the primary language is marked with a star
			else {
				// A column whose code equals the primary code, for example "en", gets the suffix "
				// (EN*)"; others get " (EN)".
				if (languageCode[column].equals(primaryLanguageCode))
					return columnType[column].toString() + " (" + languageCode[column].toUpperCase() + "*)";
				else
					return columnType[column].toString() + " (" + languageCode[column].toUpperCase() + ")";
			}
		}
		else
			return super.getColumnName(column);
	}
	
	/**
	 * Get the column type of the selected column
	 * 
	 * @param  column
	 * 			column index
	 * @return column type enum object
	 */
	public FieldType getColumnType(int column) {
		// Unknown columns report IGNORE, which callers treat as not exported.
		if (columnType == null || column < 0 || column >= columnType.length)
			return FieldType.IGNORE;
		else
			return columnType[column];
	}
	
	/**
	 * Batch selection of all rows
	 * 
	 * @param  b
	 * 			true for selecting all
	 */
	public void selectAll(boolean b) {
		if (includeLine == null) return;
		for (int i = 0; i < includeLine.length ; i++) 
			includeLine[i] = b;
		fireTableRowsUpdated(0, rowCount);
	}
	
	/**
	 * Set the column type of the selected column
	 * 
	 * @param  column
	 * 			column index
	 * @param  type
	 * 			column type enum object
	 */
	public void setColumnType(int column, FieldType type) {
		// A null array or an out-of-range column is ignored silently.
		if (columnType == null || column < 0 || column >= columnType.length)
			return;
		else {
			columnType[column] = type;
			// A type change can move tc columns, so validity must be recomputed via the override.
			fireTableStructureChanged();
		}
	}
	
	/**
	 * Get the class of the values in the specified column
	 * 
	 * @param  c
	 * 			column index
	 * @return class of the data type
	 */
	public Class getColumnClass(int c) {
		// Row 0 decides the class: column 0 gives Boolean for the flag, other columns the class of
		// row 0's cell, or String when that cell is missing.
		Object v = getValueAt(0, c);
		return v == null ? String.class : v.getClass();
	}
	
	/**
	 * Check if the specified cell is editable.
	 * The export column is always editable, other cells only when exported.
	 * 
	 * @param  rowIndex
	 * 			the index of the row
	 * @param  columnIndex
	 * 			the index of the column
	 * @return  true if the cell can be edited
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The flag stays editable so an excluded row can be included again.
		if (columnIndex == 0)
			return true;
		else
			return isCellExport(rowIndex, columnIndex);
	}
	
	/**
	 * Update the content at the specified cell position
	 * 
	 * @param  aValue 
	 * 			value to assign to cell, which can be Boolean or String
	 * @param  rowIndex
	 * 			the index of the row
	 * @param  columnIndex
	 * 			the index of the column
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Only a Boolean in column 0 updates the flag. Other values are stored as text in data
		// column columnIndex-1.
		if (columnIndex == 0 && aValue.getClass() == Boolean.class)
			includeLine[rowIndex] = (Boolean)aValue;
		else
			data.get(rowIndex)[columnIndex - 1] = aValue.toString();
		
		// Validation of row is needed when value of one cell is changed
		updateValidity(rowIndex);
	}
	
	/**
	 * Check if this cell is enabled for exporting, which occurs when
	 * this line is enabled and this column is not ignored.
	 * Note that unidentified columns will also be ignored until they are
	 * specified otherwise.
	 * 
	 * @param   rowIndex
	 * 				the index of row
	 * @param   columnIndex
	 * 				the index of column
	 * @return  true if this cell is completely enabled, i.e. "row is
	 * 			included in exporting" and "column is not ignored"
	 */
	public boolean isCellExport(int rowIndex, int columnIndex) {
		// UNIDENTIFIED columns count as not exported, the same as IGNORE.
		return includeLine[rowIndex] && columnType[columnIndex] != FieldType.IGNORE
		        && columnType[columnIndex] != FieldType.UNIDENTIFIED;
	}
	
	/**
	 * Detect the column type mismatches, through the column type validator
	 * 
	 * @param  validator
	 * 			The column type restriction validator object to detect mismatches
	 */
	public void validateColumnType(DefaultColumnTypeValidator validator) {
		validColumnType = validator.getColumnTypeValidity(columnType);
	}
	
	/**
	 * Get the column type validity as a boolean array
	 * 
	 * @return  the raw data array for column validity information
	 */
	public boolean[] getValidColumnType() {
		// Null until detection or validateColumnType has run. The stored array itself is returned.
		return validColumnType;
	}
	
	/**
	 * Get the specified row data (in String[] format).
	 * It will return null for excluded entries (i.e. the first column
	 * of the table being set as false), so the outside controller can
	 * treat this string line as not being loaded.
	 * 
	 * @param   row
	 * 				the row index that is specified to fetch
	 * @return  the destination row data as an array of String
	 */
	public String[] getRowData(int row) {
		if (row < 0 || row >= getRowCount()) return null;
		
		// Excluded rows give null, the same as out-of-range rows, so callers treat them as not
		// loaded.
		if (!includeLine[row]) return null;
		else return data.get(row);
	}
	
	/**
	 * Get the specified row data with specified strategy. Without auto fill
	 * the raw data array itself is returned.
	 * 
	 * @param   row
	 * 				the row index that is specified to fetch
	 * @param   autoFill
	 * 				the boolean flag to indicate if empty time code and
	 * 				character name entries will be automatically filled
	 * 				by the nearest non-empty entry above
	 * @param   includeDialogue
	 * 				if true, dialogue columns are left empty in the
	 * 				auto filled row
	 * @return  the destination row data as an array of String
	 */
	public String[] getRowData(int row, boolean autoFill, boolean includeDialogue) {
		if (row < 0 || row >= getRowCount()) return null;
		
		if (!includeLine[row]) return null;
		else {
			// Without autoFill the stored row is returned, so caller edits change the model.
			if (!autoFill) return data.get(row);
			
			// Exclude the 0-th export column
			String newData[] = new String[colCount -1];
			for (int i = 1; i < colCount; i ++) {
				// When includeDialogue is true, dialogue slots are skipped and stay null.
				if(includeDialogue && columnType[i] == FieldType.DIALOGUE) continue;
				// Example: tc-in empty on rows 5 and 4 but set on row 3 gives row 3's text.
				newData[i-1] = findNearestNonEmpty(row, i);
			}
			return newData;
		}
	}
	
	/**
	 * Get the nearest non-empty String-format data at the specified cell position,
	 * searching upward from the given row.
	 * This applies only to time code and character name columns. For other 
	 * columns the original cell value will be returned regardless of content.
	 * 
	 * @param  row
	 *         anchor row position
	 * @param  column
	 * 		   anchor column position
	 * @return a String that is the nearest non-empty data from this anchor, 
	 *		   regardless of whether it is a valid timecode, or null if none
	 */
	protected String findNearestNonEmpty(int row, int column) {
		// Only time code and character name columns are searched
		if (columnType[column] != FieldType.TCIN && columnType[column] != FieldType.TCOUT 
						&& columnType[column] != FieldType.CHARNAME)
			return (String) getValueAt(row, column);
		
		// Upward search
		for (int i = row; i >= 0; i--) {
			// getValueAt ignores the include flag, so a value from an excluded row above can be
			// used.
			Object v = getValueAt(i, column);
			if (v != null) {
				String s = v.toString().trim();
				if (s != null && s.length() > 0)
					return s;
			}
		}
		
		// Null when this row and every row above are empty in this column.
		return null;
	}
	
	/**
	 * Get all time code strings for later validation.
	 * 
	 * @return list of time code strings
	 */
	public ArrayList<String> getAllTimecodeStrings() {
		ArrayList<String> tc = new ArrayList<String>();
		// Collect non-empty tc-in and tc-out values of included rows
		for (int i = 0; i < data.size(); i++) {
			String s[] = getRowData(i); 
			// Rows whose length differs from the column layout are skipped entirely.
			if (includeLine[i] && s != null && s.length == columnType.length -1) {
				for (int j = 0; j < s.length; j ++) {
					if ((columnType[j+1] == FieldType.TCIN || columnType[j+1] == FieldType.TCOUT)
							&& s[j] != null) {
						String trimmed = s[j].trim();
						if (trimmed.length() > 0) {
							// Add raw time code string
							tc.add(trimmed);
						}
					}
				}
			}
		}
		
		return tc;
	}
	
	/**
	 * Get the assigned language code for selected column
	 * 
	 * @param  colIdx
	 * 			column index
	 * @return  the language code related to this column or null
	 */
	public String getColumnLanguageCode(int colIdx) {
		// Column 0 is the flag column and has no language code.
		if (colIdx < 1 || colIdx >= colCount) return null;
		if (languageCode == null || languageCode.length <= colIdx)
			return null;
		else
			return languageCode[colIdx];
	}
	
	/**
	 * Change the language code value for the specified column
	 * 
	 * @param  colIdx
	 * 			column index
	 * @param  code
	 * 			language code
	 */
	public void setColumnLanguageCode(int colIdx, String code) {
		// A null code is rejected, so every stored code stays non-null for getColumnName's equals
		// call.
		if (colIdx < 1 || colIdx >= colCount || code == null) return;
		if (languageCode == null || languageCode.length <= colIdx)
			return;
		else {
			languageCode[colIdx] = code;
			fireTableStructureChanged();
		}
	}
	
	/**
	 * Serialize the raw data of one column by specifying a delimiter,
	 * usually the line break character "\n" or comma (",").
	 * "\n" is used for a null delimiter.
	 * 
	 * @param  colIdx
	 *         table column index (1 for the first data column)
	 * @param  delimiter
	 *         the delimiter between strings or null for line break
	 * @return  the composed string from raw data with the delimiter
	 */
	public String getColumnDataAsString(int colIdx, String delimiter) {
		if (colIdx < 1) return "";
		// Table column 1 is data index 0.
		colIdx --; // Table data is shifted by one column
		if (delimiter == null) delimiter = "\n";
		
		StringBuffer buf = new StringBuffer(8192);
		for (String s[] : data) {
			// A short row adds only the delimiter, so entries stay aligned with rows. Three rows
			// always give three delimiters, including a trailing one.
			if(s.length > colIdx) {
				buf.append(s[colIdx]);
			}
			// Attach delimiter regardless of availability of string
			buf.append(delimiter);
		}
		
		return buf.toString();
	}
	
	/**
	 * Return multi-line tool-tip string for a header column of the table model
	 * 
	 * @param colIdx
	 * 			column index for current table model
	 * @return  a tool-tip string
	 */
	public String getToolTipText(int colIdx) {
		// Composed as HTML text for multi-line display
		// The pieces form HTML, and "<BR>" splits type and language onto separate lines.
		String toolTip = PrinoTraConstants.getString("srcViewExcelOptionToolTipHeaderType");
		toolTip += columnType[colIdx].toString() + "<BR>";
		toolTip += PrinoTraConstants.getString("srcViewExcelOptionToolTipHeaderLanguage");
		toolTip += Language.getLanguageName(languageCode[colIdx]);
		toolTip += PrinoTraConstants.getString("srcViewExcelOptionToolTipTailer");
		
		return toolTip;
	}
	
	/**
	 * Return the title of this table model
	 * 
	 * @return  title of the table source script model
	 */
	public String getTitle() {
		return title;
	}
}
