/*
 * Shares one column validator and one field-type detector process-wide through INSTANCE. Both
 * start as default instances. The setters swap them for every caller that goes through INSTANCE,
 * because the constructor is protected and INSTANCE is the one shared object.
 */
package prinoTra.util;

public class PrinoTraUtil {

	protected DefaultColumnTypeValidator columnValidotor;
	protected DefaultFieldTypeDetector fieldTypeDetector;
	
	public static final PrinoTraUtil INSTANCE = new PrinoTraUtil();
	
	protected PrinoTraUtil() {
		this.columnValidotor = new DefaultColumnTypeValidator();
		this.fieldTypeDetector = new DefaultFieldTypeDetector();
	}
	
	public void setColumnValidotor(DefaultColumnTypeValidator columnValidotor) {
		this.columnValidotor = columnValidotor;
	}

	public void setFieldTypeDetector(DefaultFieldTypeDetector fieldTypeDetector) {
		this.fieldTypeDetector = fieldTypeDetector;
	}

	public DefaultColumnTypeValidator getColumnValidotor() {
		return columnValidotor;
	}

	public DefaultFieldTypeDetector getFieldTypeDetector() {
		return fieldTypeDetector;
	}
	
}
