/*
 * Stand-in for the maker's kiwa.treeNode.KiwaTreeNodeUtil library class, written from this
 * project's calls.
 */
package kiwa.treeNode;

import javax.swing.tree.DefaultMutableTreeNode;

public class KiwaTreeNodeUtil {
	/**
	 * A node holding the given one, with each child's own tree node added in order.
	 */
	public static DefaultMutableTreeNode buildTreeNode(KiwaTreeNode node, int option) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(node);
		if (node.hasChildren(option)) {
			for (KiwaTreeNode child : node.getChildNodes(option))
				n.add(child.buildTreeNode(option));
		}
		return n;
	}
}
