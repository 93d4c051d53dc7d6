package prinoTra.sourceScript.table;

import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

/**
 * Source script holding a single table model, where ExcelSourceScript holds one per worksheet.
 */
public class TableSourceScript extends AbstractSourceScript {
	
	/**
	 * Table model for viewer and editor
	 */
	protected ExcelSourceScriptTableModel model;
	
	/**
	 * Constructor
	 */
	public TableSourceScript(AbstractSourceScriptDesc desc) {
		srcDesc = desc;
		// getModel returns null until setModel supplies a model.
		model = null;
	}
	
	/**
	 * Constructor
	 */
	public TableSourceScript(AbstractSourceScriptDesc desc, ExcelSourceScriptTableModel model) {
		srcDesc = desc;
		this.model = model;
	}
	
	/**
	 * Get the table model associated with the source script
	 * 
	 * @return  the table model instance
	 */
	public ExcelSourceScriptTableModel getModel() {
		return model;
	}
	
	/**
	 * Set the table model to link with source script data
	 * 
	 * @param  model
	 * 			the instance of the table model
	 */
	public void setModel(ExcelSourceScriptTableModel model) {
		this.model = model;
	}

	/* (non-Javadoc)
	 * @see prinoTra.sourceScript.AbstractSourceScript#getTitle()
	 */
	@Override
	public String getTitle() {
		// Same title rule as ExcelSourceScript: description text, or "<No Name>" without one.
		return (srcDesc != null) ? srcDesc.getDescAsString() : "<No Name>";
	}
}
