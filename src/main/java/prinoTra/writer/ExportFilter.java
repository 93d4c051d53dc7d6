/*
 * Decides which characters and languages an export includes; this base rejects only null
 * characters and accepts every language.
 */
package prinoTra.writer;

import java.util.ArrayList;

import prinoTra.script.character.SIMCharacter;

/**
 * 各言語・各キャラクターを出力するかを決定するフィルタ。基本的に実装はサブクラスで行う。
 */
public class ExportFilter
{
  protected ArrayList<String> exportLanguageCode;

  /**
   * 指定されたキャラクターを書き出すかを判定する。
   */
  public boolean isExportCharacter(SIMCharacter ch)
  {
    // Rejecting null keeps the builder's appendLine from calling toString on a missing character.
    if (ch == null) return false;
    return true;
  }

  /**
   * 指定された言語コードLanCodeの言語を書き出すかを判定する。
   */
  public boolean isExportLanguage(String lanCode)
  {
    return true;
  }

}
