/*
 * Classifies script text by its opening. A "%!VoiceQ/" prefix gives VOICEQ. A session-name header
 * together with the track-listing banner gives PROTOOLS. Anything else, including null, gives
 * DEFAULT.
 */
package prinoTra.reader.file.text;

import prinoTra.FileSubType;

/**
 * テキストフォーマットのスクリプトの種類を判別する 
 */
public class TextFileSubTypeDetector{
  /**
   * 判別するテキスト
   */
  protected String text;
  
  /**
   * コンストラクタ
   * @param src 判別するテキスト
   */
  public TextFileSubTypeDetector( String src ){
    text = src;
  }
  
  /**
   * スクリプトのType判別を行う
   * @return フォーマットに応じたFileSubType
   */
  public FileSubType findType(){
    if( text == null )
      return FileSubType.DEFAULT;
    
    if( text.startsWith("%!VoiceQ/") ){
      return FileSubType.VOICEQ;
    }
    
    if( text.startsWith( "SESSION NAME:" ) && text.contains( "T R A C K  L I S T I N G" ) ){
      return FileSubType.PROTOOLS;
    }
    
    return FileSubType.DEFAULT;
    
  }
}
