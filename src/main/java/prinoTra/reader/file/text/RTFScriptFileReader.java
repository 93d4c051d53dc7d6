/*
 * Loads an RTF file named by a file descriptor into an empty Swing styled document, then wraps the
 * editor kit, the document and the descriptor in an RTFSourceScript. The controller passed in is
 * only stored; read does not use it.
 */
package prinoTra.reader.file.text;

import java.io.FileInputStream;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import prinoTra.reader.AbstractScriptReader;
import prinoTra.reader.AbstractScriptReaderCtrl;
import prinoTra.reader.file.FileScriptDesc;
import prinoTra.reader.file.FileScriptReaderCtrl;
import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.sourceScript.text.RTFSourceScript;

/**
 * RTFを読み込むクラス。
 */
public class RTFScriptFileReader extends AbstractScriptReader {

  /**
   * 親コントローラ
   */
  protected AbstractScriptReaderCtrl parentCtrl;

  /**
   * コンストラクタ
   * @param parent 親のコントローラ
   */
  public RTFScriptFileReader(FileScriptReaderCtrl parent) {
    parentCtrl = parent;
    System.out.println("RTF reader created");
  }

  /**
   * 読み込み処理。
   * @param srcDesc ソースとなるスクリプトのディスクリプタ
   * @return 読み込みに成功した場合はスクリプトインスタンス、失敗した場合にはnull
   */
  @Override
  public AbstractSourceScript read( AbstractSourceScriptDesc srcDesc ){
    // RTF読み込み処理の実装。
    RTFEditorKit editorKit = new RTFEditorKit();
    DefaultStyledDocument document = new DefaultStyledDocument();
    FileScriptDesc desc = null;
    
    // Only file descriptors carry a path to open, so any other descriptor type gives null before a
    // file is touched.
    if( !(srcDesc instanceof FileScriptDesc) ){
      return null;
    }
    desc = (FileScriptDesc)srcDesc;
    System.out.println( desc.getFilename() );
    
    // Try-with-resources closes the stream whether parsing succeeds or not. Any exception from
    // opening or parsing is printed and turned into a null result.
    try( FileInputStream input = new FileInputStream( desc.getPathName() ) ){
      editorKit.read( input, document, 0 );
      return new RTFSourceScript( desc, editorKit, document );
      
    }catch( Exception ex ){
      ex.printStackTrace();
      return null;
    }
  }
}
