package prinoTra;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box listing the user-selectable {@link FieldType} items, with
 * {@link FieldType#IGNORE} selected by default.
 * 
 */
@SuppressWarnings("serial")
public class DefaultFieldTypeComboBox extends JComboBox {
    /**
     * IGNORE is already the first entry, so this selects that entry rather than adding a second
     * one.
     */
    public DefaultFieldTypeComboBox() {
        DefaultComboBoxModel model = FieldType.createComboBoxModel();
        model.setSelectedItem(FieldType.IGNORE);
        setModel(model);
    }
}
