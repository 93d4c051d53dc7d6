package prinoTra.project;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Defines a classical project structure tree model which can be directly used in
 * a Swing JTree.
 */
public class ProjectTreeModel extends DefaultTreeModel {

	public ProjectTreeModel() {
		// The root wraps an empty project named "<No Name>", so the tree starts with no children.
		super(null);
		this.setRoot(new DefaultMutableTreeNode(
				new Project()));
	}

	public ProjectTreeModel(Project prj, int option) {
		// The tree is built once from the project, so later item changes are not reflected.
		super(prj.buildTreeNode(option));
	}

}
