/*
 * Reads a text script file into one string and wraps it in a TextSourceScript. read gets a
 * character set from the parent controller, then runs ReadThread either under the controller's
 * progress dialog or directly on the calling thread. It then normalizes newlines and tags the
 * descriptor with the subtype that TextFileSubTypeDetector finds. For the default subtype only,
 * TextScriptLoadTimeChecker may rewrite digit fields as colon-separated times. ReadThread opens
 * the file, fills its own buffer and hands the text over only after a successful run.
 */
package prinoTra.reader.file.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import kiwa.common.StringUtil;
import kiwa.progressReportableThread.ProgressReportingThread;

import kiwaui.progressReporter.DefaultProgressDisplayDlg;

import prinoTra.FileSubType;
import prinoTra.PrinoTraConstants;
import prinoTra.reader.AbstractScriptReader;
import prinoTra.reader.AbstractScriptReaderCtrl;
import prinoTra.reader.EncodingCharSetRequired;
import prinoTra.reader.file.FileLoadProgressDiaplyRequired;
import prinoTra.reader.file.FileScriptDesc;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.sourceScript.text.TextSourceScript;

/**
 * テキストスクリプトを読み込むためのRead実装クラスの基底
 */
public class TextFileScriptReader extends AbstractScriptReader{
  
  /**
   * Byte Order Mark
   */
  public static final int BYTE_ORDER_MARK = 0xfeff;
  
  /**
   * 親コントローラ
   */
  protected AbstractScriptReaderCtrl parentCtrl;
  
  /**
   * コンストラクタ
   * @param parent このReaderを実行する、親コントローラ
   */
  public TextFileScriptReader( AbstractScriptReaderCtrl parent ){
    parentCtrl= parent;
  }
  
  /**
   * 読み込み処理。
   * @param src ソーススクリプト情報
   * @return 読み取りに成功した場合は、スクリプトインスタンスを返す。失敗した場合はnull
   */
  @Override
  public AbstractSourceScript read( AbstractSourceScriptDesc src ){
    if( !( src instanceof FileScriptDesc ) ){
      return null;
    }
    FileScriptDesc desc = (FileScriptDesc)src;
    String charSet = null;
    // The character set comes only from a controller implementing EncodingCharSetRequired. Without
    // one, or when it yields null, nothing is read and null is returned.
    if( parentCtrl instanceof EncodingCharSetRequired ){
      charSet = ((EncodingCharSetRequired)parentCtrl).getEncodingCharSet( desc );
    }
    if( charSet == null ){
      return null;
    }
    
    ReadThread t = new ReadThread( desc.getPathName(), charSet );
    // getReadString is read right after setVisible returns. The result therefore depends on the
    // dialog having run the thread to its end by then. Without a progress dialog the thread is run
    // here.
    if( parentCtrl instanceof FileLoadProgressDiaplyRequired ){
      DefaultProgressDisplayDlg dlg = ((FileLoadProgressDiaplyRequired)parentCtrl).createProgress( desc, t );
      dlg.setMessage( String.format(PrinoTraConstants.getString( "textFileOpeningMsgFormat" ), desc.getFilename() ) );
      dlg.setVisible( true );
    }else{
      t.run();
    }
    String readStr = t.getReadString();
    readStr = StringUtil.standardizeNewLineChars( readStr );
    
    // The subtype is stored on the caller's descriptor before the null check, so a failed read
    // leaves it set to DEFAULT, which the detector returns for null.
    desc.setSubType( new TextFileSubTypeDetector(readStr).findType() );
    
    if( readStr == null ){
      return null;
    }
    
    // Only default-format text goes through the timecode check; VoiceQ and Pro Tools text keeps
    // its digits as read.
    if( desc.getSubType() == FileSubType.DEFAULT ){
      TextScriptLoadTimeChecker checker = new TextScriptLoadTimeChecker( readStr );
      readStr = checker.check();
    }
    
    return new TextSourceScript( desc, readStr );
  }
  
  /**
   * ファイルを読み込みを行うスレッド
   */
  protected class ReadThread extends ProgressReportingThread{
    
    public static final int BUF_SIZE = 0xffff;
    public static final int PROGRESS_POST_LENGTH = 4096; // 一度に4Kほど読むたびにプログレスなどをアップデートする
    public static final int EOF = -1;
    
    protected BufferedReader reader;
    
    protected StringBuffer buf;
    
    /**
     * File length in bytes, used as the total when posting progress.
     */
    protected long maxLen;
    
    public ReadThread( String filename, String charSet ){
      try{
        File file = new File( filename );
        
        maxLen = file.length();
        
        // The file is opened at construction rather than in mainLoop. If opening fails, reader
        // stays null and mainLoop returns false at once.
        reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), charSet ) );
        buf = new StringBuffer( BUF_SIZE );
      }catch( Exception ex ){
        ex.printStackTrace();
        reader = null;
      }
    }
    
    /**
     * 読み込む前準備
     */
    @Override
    protected void preRun(){
      setProgress( 0 );
    }
    
    /**
     * 後処理
     */
    @Override
    protected void postRun(){
      removeAllProgressDisplays();
      try{
        reader.close();
      }catch( Exception ex ){
        ex.printStackTrace();
      }
    }
    
    /**
     * ファイル読み取りを行う
     * @return 正常に読み取れれば true, 読み取りに失敗、または終了命令による中止でも、false
     */
    @Override
    protected boolean mainLoop(){
      if( reader == null ){
        return false;
      }
      try{
        int ch = reader.read();
        // cnt counts characters read, including any BOM. At every multiple of 4096, for example
        // 4096 and 8192, progress is posted as cnt out of maxLen and the thread pauses with
        // sleep(1).
        long cnt = 1;
        while( !stop && ch != EOF ){
          // 読み取り処理。場合によっては、4Kごとにプログレスをアップデート
          // BOMはバッファに貯めない
          if( ch != BYTE_ORDER_MARK ){
            buf.append( (char)ch );
          }
          if( cnt % PROGRESS_POST_LENGTH == 0 ){
            // プログレスのアップデートと一息つく
            setProgress( (int)cnt, (int)maxLen );
            sleep(1);
          }
          ch = reader.read();
          cnt++;
        }
        // Progress is set to 100 only when the loop ended at end of file, not on a stop request.
        if( !stop ){
          // よーし読み込み成功
          setProgress( 100 );
          sleep(1);
        }
      }catch( Exception ex ){
        ex.printStackTrace();
        return false;
      }
      // A stop request makes the result false even if the whole file had already been read.
      return !stop;
    }
    
    /**
     * 読み込み結果
     * @return 読み込んだ文字列。読み込みに失敗した場合は、nullを返す。
     */
    public String getReadString(){
      // The buffer is returned only when the inherited success flag is set; otherwise the result
      // is null, whatever the buffer holds.
      if( success && buf != null ){
        return buf.toString();
      }else{
        return null;
      }
    }
  }
  
  
}
