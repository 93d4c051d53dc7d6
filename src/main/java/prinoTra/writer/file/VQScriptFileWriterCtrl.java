/*
 * Exports a script as a VoiceQ text file: write proposes a name from the script name, asks for a
 * path, builds the text with the base filter, default slot map and setOptions flags, then writes
 * it as UTF-8. It returns false for a null script, a cancelled dialog or a write error.
 */
package prinoTra.writer.file;

import java.awt.Frame;
import java.io.BufferedWriter;

import kiwa.common.ConfigurationFile;
import kiwa.common.FileIO;

import prinoTra.script.Script;
import prinoTra.writer.ExportFilter;

/**
 * ScriptをVQ形式にファイル出力するクラス
 */
public class VQScriptFileWriterCtrl extends AbstractFileScriptWriterCtrl
{
  protected ExportFilter filter = new ExportFilter();

  protected VQExportSlotMap map;

  protected boolean useFeetFrames;
  protected boolean splitSentences;
  protected boolean splitTooLongLines;
  protected boolean timecodeAutoAllocate;
  protected boolean useHourOnlyForSceneTC;

  /**
   * コンストラクタ。
   */
  public VQScriptFileWriterCtrl(Frame f, ConfigurationFile cfg)
  {
    super(f, cfg);
    map = new VQExportSlotMap();
  }

  /**
   * 基本設定を行う
   */
  public void setOptions(boolean useFeetFrames, boolean splitSentences, boolean splitTooLongLines, boolean timecodeAutoAllocate, boolean useHourOnlyForSceneTC)
  {
    this.useFeetFrames = useFeetFrames;
    this.splitSentences = splitSentences;
    this.splitTooLongLines = splitTooLongLines;
    this.timecodeAutoAllocate = timecodeAutoAllocate;
    this.useHourOnlyForSceneTC = useHourOnlyForSceneTC;
  }

  public boolean write(Script script)
  {
    if (script == null) return false;

    String defFilename = "Export_" + script.getName();
    defFilename = FileIO.replaceExtension(defFilename, "txt");
    String filename = getFilename(defFilename);
    if (filename == null) return false;

    // Without a prior setOptions call both flags passed here are false, so standard timecode
    // strings are used.
    VQExportStringBuilder strBuilder = new VQExportStringBuilder(script, filter, map, useFeetFrames, useHourOnlyForSceneTC);
    if (!strBuilder.build()) return false;
    String out = strBuilder.getString();

    try (BufferedWriter w = FileIO.openForWrite(filename, "UTF-8"))
    {
      w.write(out);
      w.flush();
      return true;
    }
    catch (Exception ex)
    {
      // A write failure is printed and reported as false rather than thrown; try-with-resources
      // closes the writer either way.
      ex.printStackTrace();
      return false;
    }
  }

}
