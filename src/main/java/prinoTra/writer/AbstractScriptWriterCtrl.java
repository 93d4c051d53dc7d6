/*
 * Base for script exporters: holds the owning frame for dialogs, and subclasses implement write,
 * returning whether export succeeded.
 */
package prinoTra.writer;

import java.awt.Frame;

import prinoTra.script.Script;

/**
 * ScriptをVQ形式等に吐き出すクラスのベース。具体的な処理はサブクラスで行う。
 */
public abstract class AbstractScriptWriterCtrl
{
  protected Frame frame;

  /**
   * コンストラクタ。
   */
  public AbstractScriptWriterCtrl(Frame frame) {
    this.frame = frame;
  }

  public abstract boolean write(Script s);

}
