/*
 * Holds an ordered list of project items under a display name and presents them as a tree.
 * buildTreeNode hands this object to KiwaTreeNodeUtil, and each item is exposed as a child node
 * through hasChildren and getChildNodes. Items can be looked up by key or by name; both lookups
 * scan the list and return the first match.
 */
package prinoTra.project;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import kiwa.treeNode.KiwaTreeNode;
import kiwa.treeNode.KiwaTreeNodeUtil;

/**
 * Defines a classical project structure. A classical project will have
 * many project items in it.
 */
public class Project implements KiwaTreeNode {
	/**
	 * Insertion order is kept, and neither null nor duplicate items are rejected, so the lookups
	 * and removeProjectItem act on the first matching entry.
	 */
	protected ArrayList<ProjectItem> items;
	protected String name;
	
	public Project(String name){
		this.name = name;
		items = new ArrayList<ProjectItem>();
	}
	
	public Project(){
		name = "<No Name>";
		items = new ArrayList<ProjectItem>();
	}

	public DefaultMutableTreeNode buildTreeNode(int option) {
		return KiwaTreeNodeUtil.buildTreeNode(this, option);
	}
	
	
	
	public ProjectItem findProjectItemByKey(String key){
		if(key == null) return null;
		
		Iterator<ProjectItem> i = items.iterator();
		while(i.hasNext()){
			ProjectItem p = i.next();
			if(key.equals(p.getKey())) return p;
		}
		
		return null;
	}
	
	public int getProjectItemCount(){
		return items.size();
	}

	@Override
	public boolean hasChildren(int flag) {
		return !items.isEmpty();
	}

	@Override
	public ArrayList<KiwaTreeNode> getChildNodes(int flag) {
		// Builds a fresh list on each call, so changing the returned list never touches items; the
		// flag is ignored here, as it is in hasChildren.
		ArrayList<KiwaTreeNode> nodes = new ArrayList<KiwaTreeNode>();
		Iterator<ProjectItem> i = items.iterator();
		while(i.hasNext()){
			nodes.add(i.next());
		}
		return nodes;
	}

	@Override
	public String toString() {
		return name;
	}
	
	public void addProjectItem(ProjectItem prjItem){
		this.items.add(prjItem);
	}
	
	public void removeProjectItem(ProjectItem prjItem){
		if(items.contains(prjItem)) items.remove(prjItem);
	}
	
	public void removeAllItems(){
		items.clear();
	}

	@Override
	public Boolean isEnabled() {
		return true;
	}
	
	public ProjectItem findProjectItemByName(String name) {
		if(name == null) return null;
		
		Iterator<ProjectItem> i = items.iterator();
		while(i.hasNext()){
			ProjectItem p = i.next();
			if(name.equals(p.getName())) return p;
		}
		
		return null;
	}
}
