/*
 * A leaf in a project's tree that holds a display name and a key. It builds its tree node through
 * KiwaTreeNodeUtil, reports no children and is always enabled.
 */
package prinoTra.project;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

/**
 * One item of a project, known by its name and its key.
 */
public class ProjectItem implements KiwaTreeNode {
	protected String name;
	protected String key;
	
	public ProjectItem(String name, String key){
		this.name = name;
		this.key = key;
	}
	
	public String getName(){
		return name;
	}
	
	public String getKey(){
		return key;
	}

	public DefaultMutableTreeNode buildTreeNode(int option) {
		return KiwaTreeNodeUtil.buildTreeNode(this, option);
	}

	@Override
	public boolean hasChildren(int flag) {
		return false;
	}

	@Override
	public ArrayList<KiwaTreeNode> getChildNodes(int flag) {
		return new ArrayList<KiwaTreeNode>();
	}

	@Override
	public Boolean isEnabled() {
		return true;
	}

	@Override
	public String toString() {
		// The name is the text a tree cell shows for this item.
		return name;
	}
}
