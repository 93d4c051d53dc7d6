/*
 * Counts tab-separated fields made entirely of three or more digits, and above a threshold asks
 * the user through a dialog how to proceed. check splits the text into lines and fields once,
 * keeps that split, and rebuilds the text from it. During the rebuild,
 * refineTimecodeLikeNumberSequence turns each all-digit field into colon-separated digit pairs.
 */
package prinoTra.reader.file.text;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kiwaui.dialog.AskingOKCancelDialog;

/**
 * タイムコードのような文字列が散在している場合の確認を行う
 *
 */
public class TextScriptLoadTimeChecker{
  
  /**
   * 入力文字列
   */
  protected String src;
  
  /**
   * 3つ以上の数字が連続している=ひょっとすると時刻?
   */
  public static final Pattern NUMBERS = Pattern.compile("[0-9][0-9][0-9]+");
  
  /**
   * 数字数文字は時刻の可能性がある
   */
  public static final Pattern NUMBERS_SHORT = Pattern.compile("[0-9]+");
  
  /**
   * この数を超える箇所が不明なタイムコードだと認識したらユーザーに確認する
   */
  public static final int THRESHOLD = 25;
  
  /**
   * コンストラクタ
   * @param str 対象の(未チェックの)文字列
   */
  public TextScriptLoadTimeChecker( String str ){
    src = str;
  }
  
  /**
   * src中の、不明瞭なタイムコードのようなものを識別し、必要に応じてユーザーに確認する。
   * @return ユーザーが確認した結果、refineしてもいいと言われた場合、もしくは、その必要が無かった場合は、src中の数字列を:区切りの時刻表記に直した文字列。それ以外の場合はそのまま。
   */
  public String check(){
    if( src == null )
      return src;
    // Splitting drops trailing empty lines, and the rebuild appends a newline after every kept
    // line, so rebuilt text ends with a newline.
    String[] splitLine = src.split( "\\n" );
    ArrayList<String[]> tokens = new ArrayList<>();
    if( splitLine == null || splitLine.length == 0 ){
      return src;
    }
    int cnt = 0;
    for( String line : splitLine ){
      if( line == null )
        continue;
      String[] fields = line.split("\\t");
      tokens.add(fields);
      if( fields == null )
        continue;
      for( String field : fields ){
        if( field == null ) continue;
        Matcher match = NUMBERS.matcher( field );
        // matches() needs the whole field to be digits: "1234" counts, while "12" and "12a34" do
        // not.
        if( match.matches() ){
          cnt++;
        }
      }
    }
    // More than 25 fields, that is 26 or more, brings up the dialog. A return of 0 hands back the
    // text untouched; any other answer, or a lower count, goes on to the rebuild.
    if( cnt > THRESHOLD ){
      String str = String.format( "SIM found %d timecode-like strings but could not determine the actual format.\nWould you like SIM to refine the timecodes?", cnt );
      if( 0 == AskingOKCancelDialog.show( null, null, "Timecode like strings found", str, "Refine", "Leave" ) ){
        return src;
      }
    }
    
    StringBuffer builder = new StringBuffer( src.length() );
    
    /**
     * 文字列の再構築を行う
     */
    for( String[] line : tokens ){
      if( line != null && line.length > 0 ){
        for( int i = 0; i < line.length - 1; i++ ){
          String value = line[i];
          // The rewrite uses the looser pattern, so a one- or two-digit field such as "5" becomes
          // "00:05" even though it never counted toward the threshold.
          if( value != null && NUMBERS_SHORT.matcher( value ).matches() ){
            value = refineTimecodeLikeNumberSequence( value );
          }
          builder.append( value );
          builder.append( "\t" );
        }
        // The last field is handled on its own so that no tab follows it.
        String value = line[line.length - 1];
        if( value != null && NUMBERS_SHORT.matcher( value ).matches() ){
          value = refineTimecodeLikeNumberSequence( value );
        }
        builder.append( value );
      }
      builder.append("\n");
    }
    
    
    return builder.toString();
    
  }
  
  /**
   * 数字列を時刻表記に直す。
   * 4桁未満の場合は、頭に0を補って4桁にする
   * 2桁ずつ:を挟んで区切り、HH:MM:SS:FFのような時刻として表示
   * 奇数桁の場合は、先頭の1桁を独立した区切りとする
   * @param s ソース文字列
   * @return ":"を含む文字列表現
   */
  protected String refineTimecodeLikeNumberSequence( String s ){
    if( s == null || s.length() == 0 ) return s;
    int len = s.length();
    // Example: "123" is padded to "0123", which becomes "01:23".
    if( len < 4 ){
      // 4文字未満の場合には文頭に0をつけて4桁にする
      String lengthenS = "";
      for( int i = 0; i < 4 - len; i++ ){
        lengthenS += "0";
      }
      lengthenS += s;
      s = lengthenS;
      len = s.length();
    }
    ArrayList<String> split = new ArrayList<>();
    // With an odd length, the first digit stands alone: "12345" splits into 1, 23 and 45, giving
    // "1:23:45".
    if( len % 2 == 1 ){
      split.add( s.substring( 0, 1 ) );
      s = s.substring( 1 );
      len--;
    }
    for( int i = 0; i < len; i += 2 ){
      split.add( s.substring( i, i + 2 ) );
    }
    
    String ret = "";
    for( int i = 0; i < split.size()-1; i++ ){
      ret += split.get( i );
      ret += ":";
    }
    // split is never empty here, because a non-empty string of at least four characters always
    // yields one or more pieces.
    ret += split.get( split.size() - 1 );
    
    return ret;
  }
}
