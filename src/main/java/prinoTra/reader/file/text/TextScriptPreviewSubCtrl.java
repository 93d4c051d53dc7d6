package prinoTra.reader.file.text;

import com.ibm.icu.text.CharsetDetector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.SwingUtilities;

import kiwa.progressReportableThread.ProgressDisplay;
import kiwa.progressReportableThread.ProgressReportingThread;

import prinoTra.PrinoTraConstants;
import prinoTra.reader.file.AbstractScriptPreviewCtrl;

/**
 * Controls reading a text file into the preview.
 *
 */
public class TextScriptPreviewSubCtrl extends AbstractScriptPreviewCtrl 
{
	// which file are we reading from
	protected String filename; 
	/**
	 * Only set by detection when the view is a TextFilePreviewer; otherwise the previous value
	 * stays in use.
	 */
	protected String encodingCharSet; // which character set  
	
	// Starts the preview later on the Swing event thread.
	protected class PreviewRunner implements Runnable
	{
		public void run()
		{beginPreview();}
	}
	
	// Reference to running preview thread
	protected volatile PreviewThread readThread = null;
	
	/**
	 * The filename must be stored before detection, since getRecommendedCharSet opens
	 * this.filename. The preview is queued, not started directly, so it runs on the event thread
	 * after the current event.
	 */
	public void setFilename( String filename )
	{
		this.filename = filename;
		
		if( view instanceof TextFilePreviewer )
		{
			TextFilePreviewer tpv = (TextFilePreviewer)view;
			
			tpv.setFilename( this.filename );
			encodingCharSet = getRecommendedCharSet();
			tpv.setCharSet(encodingCharSet);
		}
		SwingUtilities.invokeLater( new PreviewRunner() );
	}
	
	public void setEncodingCharSet( String encodingCharSet )
	{
		this.encodingCharSet = encodingCharSet;
		SwingUtilities.invokeLater( new PreviewRunner() );
	}
	
	/**
	 * Try to detect the file's character set encoding
	 * protocol.
	 * 
	 * @return String representation of encoding protocol
	 */
	protected String getRecommendedCharSet( )
	{
		// Any failure, such as a missing or unreadable file, falls back to UTF-8.
		try ( BufferedInputStream in = 
				new BufferedInputStream( new FileInputStream( filename ) ) )
		{
			CharsetDetector detector = new CharsetDetector();
			detector.setText(in);
			return detector.detect().getName();
		}
		catch( Exception ex	 )
		{
			ex.printStackTrace();
		}
		// Fall back to UTF-8
		return "UTF-8";
	}
	
	@Override
	public void beginPreview() 
	{
		// The previous reader is stopped first so only one thread feeds the view at a time.
		stopPreview();
		
		if( view == null || filename == null )
			return;
		
		readThread = 
			new PreviewThread( filename, encodingCharSet );
		// The view must implement ProgressDisplay, or this cast throws.
		readThread.addProgressDisplay( (ProgressDisplay)view );
		readThread.start();
	}

	@Override
	public void stopPreview() 
	{
		if( view == null )
			return;
		
		if( readThread != null )
		{
			// Detaching the display keeps the stopped thread's later progress reports away from
			// the view.
			readThread.setStop(true);
			readThread.removeProgressDisplay( (ProgressDisplay)view );
			readThread = null;
		}
	}

	/** 
	 * The following class handles the reading a PrinoTra text
	 * file. It implements progress display and the ability
	 * to stop the display operation.
	 * 
	 */ 
	protected class PreviewThread
	extends ProgressReportingThread
	{
		// Minimum number of characters to read before
		// posting an update message.
		public static final int MINIMUM_CHARS = 1024;
		/**
		 * 1024 * 32 = 32768 characters of initial capacity.
		 */
		public static final int BUFFER_SIZE = MINIMUM_CHARS * 32;
		public static final int SLEEP_LENGTH = 1; // in 1/1000 of a second
		/**
		 * The Unicode byte order mark character U+FEFF, which is dropped from the text.
		 */
		public static final int BYTE_ORDER_MARK = 0x00FEFF;
		public static final int EOF = -1;
		
		protected String filename;
		protected String charSet; // which character set
		protected BufferedReader in;
		protected long maxFileSize;
		
		public PreviewThread( String filename, String charSet )
		{
			this.filename = filename;
			this.charSet = charSet;
			// Clear the previewer so that a preview of a new file
			// does not show the text from the previous file
			view.reset();
		}
	
		@Override
		protected void preRun() 
		{
			try 
			{
				// If opening fails, in stays null and the first read in mainLoop throws, so the
				// run ends unsuccessful.
				File f = new File( filename );
				in = 
					new BufferedReader(
							new InputStreamReader( new FileInputStream( f ), charSet ) );
				
				// Get the total size of the file in bytes
				maxFileSize = f.length();
				
				setProgress( 0 );
			} 
			catch( Exception ex ) 
			{ ex.printStackTrace(); }
		}
		
		@Override
		protected void postRun() 
		{
			try 
			{
				in.close();
				removeAllProgressDisplays();
			}
			catch( Exception ex )
			{ ex.printStackTrace(); }
		}

		protected boolean mainLoop() 
		{
			try 
			{	
				// The first character is read ahead so the loop tests for EOF before appending.
				int c = in.read(); 
				sleep(100);
				
				// The buffer holds all text read so far, and every update passes the whole buffer,
				// not only the new characters.
				StringBuffer buf = new StringBuffer( BUFFER_SIZE );
				
				long cnt = 0;
				
				while( !stop && c != EOF )
				{
					// Skip over any byte order marks
					if( c != BYTE_ORDER_MARK )
						buf.append( (char)c );
					c = in.read();
					// cnt counts every character read, including skipped byte order marks, so
					// updates come every 1024 reads.
					++cnt;
					
					// Don't update too frequently.
					// updates are NOT free. They use computing resources.
					if( view != null && cnt % MINIMUM_CHARS == 0 )
					{
						view.update( buf );
						sleep( SLEEP_LENGTH );
						// report characters read against the file size
						setProgress( (int)cnt, (int)maxFileSize );
					}
				}
				// If reading was stopped early, note that text was omitted
				if( stop )
				{
					// signify that text is omitted
					buf.append( "\n" );
					buf.append( PrinoTraConstants.getString("textFilePreviewerOmitMsg") );
					// Report where we stopped reading...
					setProgress( (int)cnt, (int)maxFileSize );
				}
				else
					setProgress( 100 );
			
				// Ensure that whatever is left in the stringBuffer is rendered, unless a newer
				// preview has replaced this one.
				if( view != null && ( readThread == this || readThread == null ) )
				{
					view.update( buf );
					sleep( SLEEP_LENGTH );
				}
				// If the thread was stopped, then it was not fully sucessful.
				return !stop;
			}
			catch( Exception ex ) 
			{
				ex.printStackTrace();
				return false;
			}	
		}
	}
}
