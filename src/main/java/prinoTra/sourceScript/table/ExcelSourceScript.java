package prinoTra.sourceScript.table;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

/**
 * Source script derived from abstract source script,
 * holding an Excel workbook and one table model per worksheet.
 */
public class ExcelSourceScript extends AbstractSourceScript {
	
	/**
	 * Excel workbook object kept as reference.
	 */
	protected HSSFWorkbook workbook;
	
	/**
	 * Table model collection
	 */
	protected ExcelSourceScriptTableModel tableModels[];
	
	/**
	 * Constructor
	 */
	public ExcelSourceScript(AbstractSourceScriptDesc desc, HSSFWorkbook workbook, 
			ExcelSourceScriptTableModel tableModels[]) {
		// Workbook and array are kept by reference, so later changes the caller makes to the array
		// are visible through this script.
		this.srcDesc = desc;
		this.workbook = workbook;
		this.tableModels = tableModels;
	}

	/**
	 * Get the array of table models
	 * 
	 * @return  the table model array, which may be null
	 */
	public ExcelSourceScriptTableModel[] getTableModels() {
		return tableModels;
	}
	
	/**
	 * Get a specific table model at the specified position
	 * 
	 * @param  idx
	 * 			the index of table model
	 * @return  the instance of table model object or null
	 */
	public ExcelSourceScriptTableModel getTableModelAt(int idx) {
		// A null array and an out-of-range index both give null, the same result as a null
		// element.
		if (tableModels == null)
			return null;
		if (idx < 0 || idx >= tableModels.length)
			return null;
		return tableModels[idx];
	}
	
	/**
	 * Get the number of table models
	 * 
	 * @return  the number of table models
	 */
	public int getTableModelCount() {
		// A null array counts as zero models, consistent with getTableModelAt returning null.
		if (tableModels == null)
			return 0;
		else
			return tableModels.length;
	}


	/* (non-Javadoc)
	 * @see prinoTra.sourceScript.AbstractSourceScript#getTitle()
	 */
	@Override
	public String getTitle() {
		// The title is the description text, so two scripts with the same description show the
		// same title.
		if (srcDesc != null)
			return srcDesc.getDescAsString();
		else
			return "<No Name>";
	}
}
