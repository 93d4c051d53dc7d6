/*
 * Lets script exporters choose a destination file: getFilename shows a save dialog and returns the
 * chosen path, or null when the user cancels. swingUsed starts false, so the AWT dialog is used
 * unless a subclass sets it.
 */
package prinoTra.writer.file;

import java.awt.FileDialog;
import java.awt.Frame;

import kiwa.common.ConfigurationFile;
import kiwa.common.FileIO;
import kiwa.common.StringUtil;

import prinoTra.PrinoTraConstants;
import prinoTra.writer.AbstractScriptWriterCtrl;

/**
 * ScriptをVQ形式等にファイル出力するクラス
 */
public abstract class AbstractFileScriptWriterCtrl extends AbstractScriptWriterCtrl
{
  protected ConfigurationFile cfg;
  protected boolean swingUsed;

  /**
   * コンストラクタ。
   */
  public AbstractFileScriptWriterCtrl(Frame f, ConfigurationFile cfg)
  {
    super(f);
    this.cfg = cfg;
    swingUsed = false;
  }

  public String getFilename(String defaultFilename)
  {
    String fn = null;

    if (swingUsed)
      fn = openFileDlgUsingSwing(defaultFilename);
    else
      fn = openFileDlgUsingAWT(defaultFilename);

    return fn;
  }

  protected String openFileDlgUsingAWT(String defaultFilename)
  {
    FileDialog dlg = new FileDialog(frame, PrinoTraConstants.getString("fileSaveDlgTitle"), FileDialog.SAVE);
    dlg.setFile(defaultFilename);
    dlg.setVisible(true);
    dlg.dispose();

    // getFile is null when the dialog is cancelled, so no path is built.
    if (dlg.getFile()==null) return null;

    String filename = dlg.getDirectory() + dlg.getFile();

    String ext = FileIO.getFileExtension(filename);

    // A name typed without an extension gets ".txt"; for example "scene1" becomes "scene1.txt",
    // while "scene1.csv" is left as is.
    if (StringUtil.isNullOrEmpty(ext)) filename += ".txt";

    return filename;
  }

  protected String openFileDlgUsingSwing(String defaultFilename)
  {
    return null;
  }
}
