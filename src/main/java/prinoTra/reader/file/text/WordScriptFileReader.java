/*
 * Reads a binary Word document named by a file script description and turns its paragraph text
 * into a text source script. read returns null in three cases: the description is not a file
 * description, the extractor returns no paragraph array, or opening or parsing throws.
 */
package prinoTra.reader.file.text;

import java.io.FileInputStream;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;

import prinoTra.reader.AbstractScriptReader;
import prinoTra.reader.file.FileScriptDesc;
import prinoTra.reader.file.FileScriptReaderCtrl;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.sourceScript.text.TextSourceScript;

/**
 * Reads scripts from Microsoft Word formatted documents.
 *
 */
public class WordScriptFileReader
extends AbstractScriptReader
{
	protected FileScriptReaderCtrl ctrl;
	
	public WordScriptFileReader( FileScriptReaderCtrl parentController )
	{
		ctrl = parentController;
	}
	
	@Override
	public AbstractSourceScript read(AbstractSourceScriptDesc srcDesc) 
	{
		// Only read File scripts
		if( !(srcDesc instanceof FileScriptDesc) )
			return null;
		
		FileScriptDesc desc = (FileScriptDesc)srcDesc;
		StringBuffer readStr = new StringBuffer( 8192 );
		
	    HWPFDocument doc = null;
	    WordExtractor wex = null;
	    String[] paragraphs = null;
    	// Any exception from opening, parsing or extracting is swallowed and turns into a null
    	// result.
    	try
	    {
    		doc = new HWPFDocument(
    				new FileInputStream( desc.getPathName() ) );
    		wex = new WordExtractor( doc );
    		// Get a list of all paragraphs in the file
    		paragraphs = wex.getParagraphText();
    
			if( paragraphs == null )
				return null;
			
			// Each paragraph gets a trailing newline, so paragraphs "A" and "B" give "A\nB\n".
			for( String l : paragraphs )
			{
				readStr.append( l );
				readStr.append( "\n" );
			}
			
			return new TextSourceScript( 
					desc, readStr.toString());
	    }
		catch( Exception ex )
		{ return null; }
	}
}
