/*
 * Loads an Excel workbook through Apache POI HSSF into one table model per non-empty sheet. read()
 * records the file name as the title, builds a ReadThread and, when the controller supports it,
 * shows a progress dialog bound to that thread. The thread opens the workbook, converts each
 * sheet's cells to strings, runs column type detection and drops sheets with no rows. The finished
 * workbook and models are read back through getters gated on success.
 */
package prinoTra.reader.file.excel;

import java.io.FileInputStream;
import java.util.ArrayList;

import kiwa.progressReportableThread.ProgressReportingThread;

import kiwaui.progressReporter.DefaultProgressDisplayDlg;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import prinoTra.PrinoTraConstants;
import prinoTra.reader.AbstractScriptReader;
import prinoTra.reader.AbstractScriptReaderCtrl;
import prinoTra.reader.file.FileLoadProgressDiaplyRequired;
import prinoTra.reader.file.FileScriptDesc;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.sourceScript.table.ExcelSourceScript;
import prinoTra.sourceScript.table.ExcelSourceScriptTableModel;

public class ExcelFileScriptReader extends AbstractScriptReader {

	protected AbstractScriptReaderCtrl parentCtrl;
	protected String title;
	
	public ExcelFileScriptReader(AbstractScriptReaderCtrl parentCtrl) {
		this.parentCtrl = parentCtrl;
	}
	@Override
	public AbstractSourceScript read(AbstractSourceScriptDesc src) {
		if(src instanceof FileScriptDesc) {
			FileScriptDesc desc = (FileScriptDesc)src;
			// title is shared with ReadThread, which names each table model with it, so it must be
			// set before the thread reads any sheet.
			title = desc.getFilename();
			ReadThread thread = new ReadThread(desc.getPathName());
			if(parentCtrl instanceof FileLoadProgressDiaplyRequired) {
				/*
				 * Thread 실행 전에 progress display를 생성하여 주어야 한다. 
				 */
				DefaultProgressDisplayDlg dlg = ((FileLoadProgressDiaplyRequired)parentCtrl).createProgress(desc, thread);
				dlg.setMessage(String.format(PrinoTraConstants.getString("excelFileOpeningMsgFormat"),desc.getFilename()));
				dlg.setVisible(true);
			}
			// When the thread reports success, the workbook and models are wrapped into an
			// ExcelSourceScript; otherwise null is returned.
			if(thread.isSuccess()) {
				return new ExcelSourceScript(src, thread.getWorkbook(), thread.getExcelTableModels());
			}
		}
		return null;
	}
	

	/**
	 * 엑셀 파일을 읽으며 진행도를 보고하는 쓰레드.
	 * 
	 * Thread 안에서 사용하도록 Class를 종속적으로 설계한다.
	 *
	 */
	protected class ReadThread extends ProgressReportingThread{

		/**
		 * Rows between progress posts: a row whose index is a multiple of 16 (0, 16, 32, ...)
		 * triggers a progress update.
		 */
		public final static int PROGRESS_POST_DURATION = 16; 
		protected ExcelSourceScriptTableModel[] tableModels;
		protected HSSFWorkbook workbook;
		protected HSSFDataFormat cellDataFormat;
		protected String filename;
		protected int sheetCnt;
		
		public ReadThread(String filename) {
			this.filename = filename;
		}
		
		@Override
		protected void preRun() {
			setProgress(0);
		}
		
		@Override
		protected void postRun() {
			setProgress(100);
		}
		
		@Override
		protected boolean mainLoop() {
			try {
				setProgress(0);
				workbook = new HSSFWorkbook(new FileInputStream(filename));
				sheetCnt = workbook.getNumberOfSheets();
				ExcelSourceScriptTableModel[] tmpTableModels = new ExcelSourceScriptTableModel[sheetCnt];
				setProgress(20);
				// Progress is split as 0–20 for opening, 75 points shared by the sheets and 95–100
				// at the end; with 3 sheets range is 25, so the sheets cover 20–45, 45–70 and
				// 70–95, while with 4 sheets truncation gives 18 each, ending at 92.
				int range = (int) (75.0/sheetCnt);
				//Sheet 루프
				for(int i = 0 ; i < sheetCnt ; i++) {
					setMessage(String.format(PrinoTraConstants.getString("excelFileLoadingSheetMsgFormat"),
							workbook.getSheetName(i),i+1,sheetCnt));
					sleep(10);
					
					if(stop) break;
					
					tmpTableModels[i] = createTableModel(i,20+range*i,20+range*i+range);
					tmpTableModels[i].columnTypeAutoDetect(parentCtrl.getFieldTypeDetector(),
							parentCtrl.getColumnTypeValidator(), parentCtrl.getCharacterNameList());
				}
				
				//zero -row table이 발견되면 삭제하여 준다. 
				if(stop == false){
					// Sheets with zero rows are dropped in two passes, counting then copying,
					// which keeps sheet order; sheets with 5, 0 and 3 rows give two models, for
					// sheets 0 and 2.
					setProgress(95);
					sleep(10);
					//유효한 테이블  체크
					int validSheetCnt = 0;
					for(int i = 0 ; i < tmpTableModels.length ; i++) {
						if(tmpTableModels[i].getRowCount() > 0) {
							validSheetCnt++;
						}
					}
					
					tableModels = new ExcelSourceScriptTableModel[validSheetCnt];
					int validSheetNo = 0;
					for(int i = 0 ; i < tmpTableModels.length ; i++) {
						if(tmpTableModels[i].getRowCount() > 0) {
							tableModels[validSheetNo++] = tmpTableModels[i]; 
						}
					}
				}
				
				
				
				return !stop;
			}catch(Exception ex) {
				// Any failure is printed, clears the workbook and reports failure instead of throwing.
				ex.printStackTrace();
				workbook = null;
				return false;
			}
		}
		
		/**
		 * @return the workbook
		 */
		public HSSFWorkbook getWorkbook() {
			// Both getters return null unless the inherited success flag is set.
			if(success) {
				return workbook;
			}else {
				return null;
			}
		}

		/**
		 * @return the tableModels
		 */
		public ExcelSourceScriptTableModel[] getExcelTableModels() {
			if(success) {
				return tableModels;
			}else {
				return null;
			}
		}
		
		/**
		 * 최대 열수를 구합니다. 
		 */
		protected int getMaxColumnCount(HSSFSheet sheet) {
			int m = 0 ;
			HSSFRow r ;
			if(sheet == null) return 0;
			// Missing rows are skipped; the result is the largest getLastCellNum over the sheet's
			// rows, or 0 for a null sheet.
			for(int i = 0 ; i <= sheet.getLastRowNum();i++) {
				r = sheet.getRow(i);
				if(r != null) {
					if(r.getLastCellNum() > m) m = r.getLastCellNum();
				}
			}
			return m;
		}
		
		/**
		 * 시트 하나를 읽어 테이블 모델을 만든다. 중단되면 null을 반환한다.
		 */
		protected ExcelSourceScriptTableModel createTableModel(int sheetNo,int minRange, int maxRange) throws Exception {
			
			if(workbook == null ) return null;
			if(workbook.getNumberOfSheets() <= sheetNo) return null;
			
			HSSFSheet sheet = workbook.getSheetAt(sheetNo);

			//EXcel 데이터 정보를 수집한다. 
			HSSFFormulaEvaluator evaluator = new HSSFFormulaEvaluator(sheet,workbook);
			ArrayList<String[]> data = new ArrayList<String[]>();

			int maxCol = getMaxColumnCount(sheet);
			// The physical row count guards the empty case; otherwise every index up to the last
			// row is read, so rows present only at 0 and 9 give 10 rows, gaps included.
			int maxRow = sheet.getPhysicalNumberOfRows() > 0 ? sheet.getLastRowNum() + 1 : 0;

			for(int i = 0 ; i < maxRow ; i++) {
				String[] s = new String[maxCol];
				HSSFRow r = sheet.getRow(i);
				if(stop) break;
				for(int j = 0 ; j < maxCol && stop == false; j++) {
					// Absent rows and cells, and cells the evaluator yields no value for, become
					// empty strings, so every row array has maxCol entries.
					if(r == null) {
						s[j] = "";
					}else {
						HSSFCell c = r.getCell(j);
						if(c != null) {
							HSSFFormulaEvaluator.CellValue cv ;
							// The formula evaluator supplies the result type; numeric results in a
							// date-formatted cell are rendered through ExcelTimeFormat, while all
							// other cells use the cell's own toString().
							cv = evaluator.evaluate(c);
							if(cv != null) {
								switch (cv.getCellType()) {
				                case HSSFCell.CELL_TYPE_NUMERIC:
				                	//날짜형식일 처리 : Cell format을 읽어 Excel Type의 날짜형이면 그 데이터는 날짜형식인 데이터이다. 
				                	if(HSSFDateUtil.isCellDateFormatted(c)) {
				            			s[j] = new ExcelTimeFormat(cv.getNumberValue()).toString();
				            		}else {
				            			s[j]= c.toString() ;
				            		}
				                	break;
				                default:
				                	s[j]= c.toString() ;
				                    break;
								}
							}else {
								s[j] = "";
							}
						}else {
							s[j]= "";
						}
					}
				}
				data.add(s);
				// Progress is posted as row i of maxRow within this sheet's minRange–maxRange
				// slice, followed by a short sleep.
				if(i % PROGRESS_POST_DURATION == 0) {
					setProgress(i,maxRow,minRange,maxRange);
					sleep(1);
				}
			}
			// A completed sheet reports its slice full before the model is built from the title,
			// sheet name and rows.
			if(stop) return null;
			else {
				setProgress(100,100 , minRange,  maxRange);
				sleep(1);
			
			}
			return new ExcelSourceScriptTableModel(title,workbook.getSheetName(sheetNo),
					data);
		}
	}
}
