/*
 * Describes a script source as a file given by directory and name. The extension is taken once at
 * construction and used to pick the FileType, and the full path serves as the key.
 */
package prinoTra.reader.file;

import kiwa.common.FileIO;

import prinoTra.FileType;
import prinoTra.sourceScript.AbstractSourceScriptDesc;

public class FileScriptDesc extends AbstractSourceScriptDesc {

	protected String filename, extension, path;
	
	public FileScriptDesc(String path,String filename) {
		this.path = path;
		this.filename = filename;
		extension = FileIO.getFileExtension(filename);
		type = determineFileType();
	}
	
	/**
	 * @return the filename
	 */
	public String getFilename() {
		return filename;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Path and name are joined without a separator, so path must already end in one.
	 */
	public String getPathName() {
		return path + filename;
	}
	
	public String getExtension() {
		return FileIO.getFileExtension(filename);
	}
	
	/**
	 * The trimmed, lowercased extension is tested against each FileType in declaration order; the
	 * first match wins, and an empty or missing extension gives INVALID.
	 */
	protected FileType determineFileType() {
		if(extension == null || extension.length() == 0) return FileType.INVALID;
		String ext = extension.trim().toLowerCase();
		for(FileType fType : FileType.values()){
			if(fType.matchExt(ext)) {
				System.out.println(fType.getDescription());
				return fType;
			}
		}
		return FileType.INVALID;
	}
	
	@Override
	public String getDescAsString() {
		return filename;
	}

	/* (non-Javadoc)
	 * @see prinoTra.sourceScript.AbstractSourceScriptDesc#getKey()
	 */
	@Override
	public String getKey() {
		return getPathName();
	}

	

}
