/*
 * Builds VoiceQ text for a script in a reusable buffer: a header with frame rate and language
 * codes, then per scene a scene row, one tab-separated row per exported line, and a "#" row with
 * that line's comments. Header and lines filter the same language list in the same order, so
 * columns stay aligned. Call build before getString.
 */
package prinoTra.writer.file;

import java.util.ArrayList;

import kiwa.common.Language;

import prinoTra.script.FilmedLine;
import prinoTra.script.Scene;
import prinoTra.script.Script;
import prinoTra.writer.ExportFilter;

import simTimecode.FrameRate;
import simTimecode.Timecode;

/**
 * VoiceQスクリプトの文字列を生成する
 */
public class VQExportStringBuilder
{
  public static final String VQ_HEADER = "%!VoiceQ/";
  public static final String VQ_SCENE = "***";
  public static final String VQ_COMMENTS = "#";

  protected Script script;
  protected StringBuffer buf;
  protected ExportFilter filter;
  protected VQExportSlotMap map;
  protected boolean useFeetFrames;
  protected boolean useHourOnlyForSceneTC;

  protected ArrayList<String> lanCodes;

  /**
   * Constructing the builder changes the given script: its primary language is set to Language's
   * default code before the code list is read.
   */
  public VQExportStringBuilder(Script script, ExportFilter filter, VQExportSlotMap map, boolean useFeetFrames, boolean useHourOnlyForSceneTC)
  {
    this.script = script;
    this.filter = filter;
    this.map = map;
    this.useFeetFrames = useFeetFrames;
    this.useHourOnlyForSceneTC = useHourOnlyForSceneTC;
    this.buf = new StringBuffer(8192);

    // デフォルト言語を主言語に設定しておく
    this.script.setPrimaryLanguageCode(Language.getDefaultLanguageCode());

    // 出力対象となる言語コードの一覧を取得
    this.lanCodes = this.script.getAllLanguageCodes();
  }

  public String getString()
  {
    return buf.toString();
  }

  public String toString()
  {
    return getString();
  }

  public boolean build()
  {
    // Clearing first lets build run again without duplicating output.
    buf.delete(0, buf.length());
    appendHeader();

    ArrayList<Scene> scenes = script.getScenes();

    for (Scene s : scenes)
    {
      // Scene timecodes are set up before appendScene reads getIn.
      s.setUpTimecodeIfNeeded(useHourOnlyForSceneTC);
      appendScene(s);
      ArrayList<FilmedLine> lines = s.getLines();
      for (FilmedLine l : lines)
      {
        // Lines whose isExport is false, or whose character the filter does not export, are skipped,
        // but the scene row is written even if every line is skipped.
        if (l.isExport() && filter.isExportCharacter(l.getCharacter())) appendLine(l);
      }
    }

    return true;
  }

  protected void appendHeader()
  {
    buf.append(VQ_HEADER);

    // With FrameRate.NOT_SPECIFIED no rate follows the marker, so the line is "%!VoiceQ/" directly
    // followed by the tab-separated codes.
    if (script.getFpsType() != FrameRate.NOT_SPECIFIED) buf.append( script.getFpsType().getName() );

    for (String code : lanCodes)
    {
      if (filter.isExportLanguage(code))
      {
        buf.append("\t"); buf.append(code);
      }
    }

    buf.append("\n");
  }

  protected void appendScene(Scene sc)
  {
    buf.append(VQ_SCENE);
    buf.append(sc.getTitle());
    buf.append("\t");
    buf.append(getTCStr(sc.getIn()));
    buf.append("\n");
  }

  protected void appendLine(FilmedLine l)
  {
    String charName = l.getCharacter().toString();
    buf.append(charName);
    buf.append("\t");
    buf.append(getTCStr(l.getTimecodeIn()));
    buf.append("\t");
    buf.append(getTCStr(l.getTimecodeOut()));

    // Comments from all exported languages are gathered into one space-joined row; for example "a"
    // and "b" give "#a b" after the trailing space is trimmed.
    StringBuffer comments = new StringBuffer(1024);

    for (String code : lanCodes)
    {
      if (filter.isExportLanguage(code))
      {
        buf.append("\t");
        buf.append( l.getDialogue(code, true));
        String cmt = l.getComments(code, false);
        if (cmt != null) {
          comments.append(cmt);
          comments.append(" ");
        }
      }
    }

    buf.append("\n");

    // Commentsがあれば-----------------------------------
    String c = comments.toString().trim();
    // A line whose languages have no comments, or only blank ones, gets no "#" row.
    if (c.length() > 0)
    {
      buf.append(VQ_COMMENTS);
      buf.append(c);
      buf.append("\n");
    }
    // --------------------------------------------------
  }

  protected String getTCStr(Timecode t)
  {
    // A missing timecode yields an empty cell, so the row keeps its tab count.
    if (t == null) return "";
    if (useFeetFrames) return t.getFeetFramesTCStr();
    else               return t.getStandardTCStr();
  }

}
