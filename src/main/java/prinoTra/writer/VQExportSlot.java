/*
 * Lists the VoiceQ output slots a field can go to, each with a display label that toString
 * returns, so combo boxes show the label.
 */
package prinoTra.writer;

/**
 * VQ出力でのスロットを表す列挙型。
 */
public enum VQExportSlot
{
  IGNORE("Do not export"), CHARNAME("Character"), TCIN("Timecode in"), TCOUT("Timecode out"), DIALOGUE("Dialogue"), COMMENTS("Comments");

  private String name;

  public static final VQExportSlot DEFAULT = IGNORE;

  VQExportSlot(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public String toString()
  {
    return getName();
  }

}
