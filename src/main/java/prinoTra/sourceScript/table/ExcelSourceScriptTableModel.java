package prinoTra.sourceScript.table;

import java.util.ArrayList;

import kiwa.common.FileIO;

/**
 * Table model specialized for Excel source script. It is derived from the
 * superclass TableSourceScriptTableModel and includes the name of the
 * Excel worksheet in question.
 */
public class ExcelSourceScriptTableModel extends TableSourceScriptTableModel {

	/**
	 * Sheet name
	 */
	protected String sheetName;
	
	/**
	 * Get the name of the sheet
	 * 
	 * @return  the name of the sheet
	 */
	public String getSheetName() {
		return sheetName;
	}
	
	/**
	 * Constructor
	 * 
	 * @param   title
	 * 				the title of this table model
	 * @param   sheetName
	 * 				the name of worksheet in Excel file
	 * @param   data
	 * 				data matrix
	 */
	public ExcelSourceScriptTableModel(String title, String sheetName, ArrayList<String[]> data) {
		// The superclass sizes rows and columns from data first; getTitle needs both the title and
		// the sheet name.
		super(title, data);
		this.sheetName = sheetName;
	}
	
	/* (non-Javadoc)
	 * @see prinoTra.sourceScript.table.TableSourceScriptTableModel#getTitle()
	 */
	@Override
	public String getTitle() {
		// The title with its extension replaced by "", then "_" and the sheet name, keeping
		// per-sheet titles apart within one workbook.
		return FileIO.replaceExtension(title, "") + "_" + sheetName;
	}
}
