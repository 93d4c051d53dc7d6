/*
 * Builds a Swing tree model whose root comes from the script's own tree node, or a single node
 * wrapping an empty Script.
 */
package prinoTra.script;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ScriptTreeModel extends DefaultTreeModel {
    public ScriptTreeModel(Script script, int option) {
        super(script.buildTreeNode(option));
    }

    public ScriptTreeModel() {
        super(new DefaultMutableTreeNode(new Script()));
    }
}
