/*
 * Combo box offering every VQExportSlot value, with IGNORE ("Do not export") preselected through
 * the DEFAULT constant.
 */
package prinoTra.writer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * VoiceQフォーマット出力時のフィールドを指定するコンボボックス。
 */
public class VQExportSlotComboBox extends JComboBox
{
  @SuppressWarnings("unchecked")
	public VQExportSlotComboBox()
  {
    DefaultComboBoxModel m = new DefaultComboBoxModel(VQExportSlot.values());
    m.setSelectedItem(VQExportSlot.DEFAULT);
    setModel(m);
  }
}
