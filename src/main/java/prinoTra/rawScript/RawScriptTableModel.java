/*
 * Shows a RawScript as a table with one row per line and one column per FieldType constant. Column
 * 0 shows the line id and column 1 the language code. Each later column shows the field whose
 * ordinal equals the column index, read through RawScript.getData.
 */
package prinoTra.rawScript;

import kiwaui.table.CellWidthAutoAdjustableTableModel;

import prinoTra.FieldType;

/**
 * Defines a table model that can be use for displaying a script.
 */
public class RawScriptTableModel extends CellWidthAutoAdjustableTableModel {
	protected RawScript data;
	
	public RawScriptTableModel(RawScript data){
		this.data = data;
	}

	public void findMaxLengthItems() {
		// Each column starts with its header text and keeps the longest value's string, so the
		// width never falls below the header; with header "No." and ids up to 1200, column 0 keeps
		// "1200".
		maxLengthItem = new String[getColumnCount()];
		for(int i = 0; i < maxLengthItem.length; i++){
			maxLengthItem[i] = getColumnName(i);
		}
		
		for(int i = 0; i < data.getNumberOfLines(); i++){
			for(int j = 0; j < getColumnCount(); j++){
				Object s = getValueAt(i, j);
				if(s!= null && s.toString().length() > maxLengthItem[j].length()){
					maxLengthItem[j] = s.toString();
				}
			}
		}
	}
	
	public int getRowCount() {
		if(data==null) return 0;
		return data.getNumberOfLines();
	}

	public int getColumnCount() {
		return FieldType.values().length;
	}
	
	public String getColumnName(int column){
		if(column == 0){
			return "No.";
		}else if(column==1){
			return "Language";
		}else{
			return FieldType.values()[column].getName();
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if(data==null) return null;
		if(columnIndex == 0){
			return Integer.toString(data.getScriptLineNumber(rowIndex)); 
		} else if (columnIndex == 1) { 
			return data.getLine(rowIndex).getLanguageCode();
		}else{
			return data.getData(rowIndex, FieldType.values()[columnIndex]);
		}
	}

}
