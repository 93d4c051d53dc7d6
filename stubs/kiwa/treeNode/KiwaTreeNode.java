/*
 * Stand-in for the maker's kiwa.treeNode.KiwaTreeNode library interface, written from this
 * project's calls.
 */
package kiwa.treeNode;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public interface KiwaTreeNode {
	public DefaultMutableTreeNode buildTreeNode(int option);
	public boolean hasChildren(int option);
	public ArrayList<KiwaTreeNode> getChildNodes(int option);
	public Boolean isEnabled();
}
