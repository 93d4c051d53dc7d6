/*
 * Renders nodes of the script tree and the project tree through ScriptTreeCellRenderer and checks
 * their text, icon and colour. The script tree runs from script to scene, filmed line, spoken line
 * and comments. A filmed line marked not for export, and its spoken lines, are drawn light grey,
 * while the other lines take the tree's own foreground. The project test also looks items up by
 * key and by name.
 */
package prinoTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import prinoTra.ScriptTreeCellRenderer.TreeCellIcon;
import prinoTra.project.Project;
import prinoTra.project.ProjectItem;
import prinoTra.project.ProjectTreeModel;
import prinoTra.script.SampleScript;
import prinoTra.script.Script;
import prinoTra.script.ScriptTreeModel;

public class ScriptTreeCellRendererTest {
	protected JTree tree;
	protected ScriptTreeCellRenderer renderer = new ScriptTreeCellRenderer();

	/**
	 * Renders the node at row 0, not selected, not expanded and without focus, with node.isLeaf()
	 * as the leaf flag. It then requires that the icon is loaded and is the same object the
	 * renderer put on the label.
	 */
	protected JLabel render(DefaultMutableTreeNode node, TreeCellIcon icon) {
		JLabel l = (JLabel) renderer.getTreeCellRendererComponent(tree, node, false, false, node.isLeaf(), 0, false);
		assertNotNull(icon.getIcon());
		assertSame(icon.getIcon(), l.getIcon());
		return l;
	}

	@Test
	public void showsScriptAsTreeWithIconsAndGreysLinesNotExported() {
		Script script = SampleScript.create();
		// Index 1 is Bob's line, so only the second filmed line should turn grey.
		script.getFilmedLine(1).setExport(false);
		ScriptTreeModel model = new ScriptTreeModel(script, 0);
		tree = new JTree(model);
		tree.setCellRenderer(renderer);

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		assertEquals("Script: ep01", render(root, TreeCellIcon.SCRIPT).getText());
		DefaultMutableTreeNode scene = (DefaultMutableTreeNode) root.getChildAt(0);
		assertEquals("Scene: Opening (2)", render(scene, TreeCellIcon.SCENE).getText());
		assertEquals(2, scene.getChildCount());
		DefaultMutableTreeNode anna = (DefaultMutableTreeNode) scene.getChildAt(0);
		assertEquals(tree.getForeground(), render(anna, TreeCellIcon.FILMEDLINE).getForeground());
		DefaultMutableTreeNode english = (DefaultMutableTreeNode) anna.getChildAt(0);
		assertEquals("(en) Good morning.", render(english, TreeCellIcon.SPOKENLINE).getText());
		assertEquals("smiling", render((DefaultMutableTreeNode) english.getChildAt(0), TreeCellIcon.COMMENTS).getText());
		// Anna's French line is checked through its user object alone, without rendering it.
		assertEquals("(fr) Bonjour.", ((DefaultMutableTreeNode) anna.getChildAt(1)).getUserObject().toString());

		DefaultMutableTreeNode bob = (DefaultMutableTreeNode) scene.getChildAt(1);
		assertEquals(Color.LIGHT_GRAY, render(bob, TreeCellIcon.FILMEDLINE).getForeground());
		assertEquals(Color.LIGHT_GRAY, render((DefaultMutableTreeNode) bob.getChildAt(0), TreeCellIcon.SPOKENLINE).getForeground());
	}

	@Test
	public void showsProjectAsTreeAndFindsItemsByKeyAndName() {
		Project project = new Project("Dub");
		ProjectItem ep1 = new ProjectItem("Episode 1", "/scripts/ep1.xls");
		ProjectItem ep2 = new ProjectItem("Episode 2", "/scripts/ep2.txt");
		project.addProjectItem(ep1);
		project.addProjectItem(ep2);
		ProjectTreeModel model = new ProjectTreeModel(project, 0);
		// This tree keeps its default renderer, but render calls the test's renderer directly, so
		// the checks still apply to it.
		tree = new JTree(model);

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		assertEquals("Dub", render(root, TreeCellIcon.PROJECT).getText());
		assertEquals(2, root.getChildCount());
		assertEquals("Episode 2", render((DefaultMutableTreeNode) root.getChildAt(1), TreeCellIcon.PROJECT_SCRIPT).getText());
		assertSame(ep2, project.findProjectItemByKey("/scripts/ep2.txt"));
		assertSame(ep1, project.findProjectItemByName("Episode 1"));
		// An unknown key gives null, not an exception.
		assertNull(project.findProjectItemByKey("/scripts/ep3.doc"));
	}
}
