package prinoTra.reader.file.excel;

/**
 * The time of day that an Excel date value holds, as HH:MM:SS.
 */
public class ExcelTimeFormat {

	protected int hour, minute, second;
	
	/**
	 * The fraction of a day that the value holds, rounded to the second; 0.5 gives 12:00:00.
	 */
	public ExcelTimeFormat(double excelValue) {
		long seconds = Math.round((excelValue - Math.floor(excelValue)) * 24 * 60 * 60) % (24 * 60 * 60);
		hour = (int) (seconds / 3600);
		minute = (int) (seconds / 60 % 60);
		second = (int) (seconds % 60);
	}
	
	@Override
	public String toString() {
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
}
