/*
 * Picks a file reader from a file description's extension, giving each reader the controller that
 * owns this factory.
 */
package prinoTra.reader.file;

import prinoTra.FileType;
import prinoTra.reader.AbstractScriptReader;
import prinoTra.reader.ScriptReaderFactory;
import prinoTra.reader.file.excel.ExcelFileScriptReader;
import prinoTra.reader.file.text.RTFScriptFileReader;
import prinoTra.reader.file.text.TextFileScriptReader;
import prinoTra.reader.file.text.WordScriptFileReader;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

class FileScriptReaderFactory implements ScriptReaderFactory {
	
	protected FileScriptReaderCtrl parentController;

	public FileScriptReaderFactory(FileScriptReaderCtrl parentCtrl){
		parentController = parentCtrl;
	}
	
	public AbstractScriptReader getReader(AbstractSourceScriptDesc srcDesc) {
		//파일 기반 Desc만 처리한다.
		if(!(srcDesc instanceof FileScriptDesc)) return null;
		
		// The extension is derived again from the file name and matched against TEXT, EXCEL, WORD
		// and RTF in that order; the first type that accepts it decides the reader, and any other
		// extension gives null.
		String ext = ((FileScriptDesc)srcDesc).getExtension(); 
		if(ext == null || ext.length() == 0) return null;
		
		if(FileType.TEXT.matchExt(ext)) {
			return new TextFileScriptReader(parentController);
		}else if(FileType.EXCEL.matchExt(ext)) {
			return new ExcelFileScriptReader(parentController);
		}else if(FileType.WORD.matchExt(ext)) {
			return new WordScriptFileReader(parentController);
		}else if(FileType.RTF.matchExt(ext)) {
			return new RTFScriptFileReader(parentController);
		}
		//지원하지 않는 확장자
		return null;
	}

}
