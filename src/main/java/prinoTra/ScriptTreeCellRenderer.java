package prinoTra;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import kiwa.treeNode.KiwaTreeNode;

import prinoTra.project.Project;
import prinoTra.project.ProjectItem;
import prinoTra.script.FilmedLine;
import prinoTra.script.Scene;
import prinoTra.script.Script;
import prinoTra.script.SpokenLine;

/**
 * This is the renderer for script tree nodes.
 * <p>
 * 		It first determines what the underlying class type of the tree node object is, 
 * and then display the corresponding icon in front of the tree item.  Since a {@link KiwaTreeNode}
 * may be disabled, the text of a disabled item (or of a child of one) is shown in light-gray color.
 * <p>
 * 
 */
public class ScriptTreeCellRenderer extends JLabel implements TreeCellRenderer {
    // This is a list of dummy objects that used to determine the which type of icon
    // needs to be used while renderering.
    protected static final Script SCR = new Script();
    /**
     * These instances exist only so that TreeCellIcon can compare user-object classes against
     * them.
     */
    protected static final Project PRJ = new Project();
    protected static final ProjectItem PRJ_SC = new ProjectItem("dummy", "...Dummy");
    protected static final Scene SCE = new Scene(SCR, "dummy");
    protected static final FilmedLine FL = new FilmedLine(SCE, 0);
    protected static final SpokenLine SL = new SpokenLine(FL);
    
    /**
     * This is the enum for keeping track of icon type and class type.
     * 
     * <p>
     * 		The class type is represented by a dummy object of the tree node's user object class.
     * The icon is the icon that is shown for the tree item. 
     */
    protected static enum TreeCellIcon {
        /**
         * COMMENTS matches user objects that are plain Strings.
         */
        COMMENTS(new String(), "CommentsIcon16.png"), 
        SCRIPT(SCR, "ScriptIcon16.png"), 
        SCENE(SCE, "SceneIcon16.png"), 
        FILMEDLINE(FL, "FilmedLineIcon16.png"), 
        SPOKENLINE(SL, "SpokenLineIcon16.png"), 
        PROJECT_SCRIPT(PRJ_SC, "ScriptIcon16.png"), 
        PROJECT(PRJ, "ProjectIcon16.png"),;

        protected Object obj;
        protected ImageIcon icon;
        
        private TreeCellIcon(Object classType, String iconFileName) {
            obj = classType;
            loadIcon(iconFileName);
        }
        
        /**
         * This method used the classType to do the matching.  It should compare
         * the class of the given object with the internal classType object.
         * 
         * @param o -- {@link Object} that needs to be tested.
         * @return true--the classes are the same, false--they are not.
         */
        public boolean isSameClass(Object o) {
            if (o == null)
                return false;
            
            // This compares exact classes rather than using instanceof, so a subclass of Scene,
            // for instance, gets no icon.
            if (o.getClass().equals(obj.getClass()))
                return true;
            else
                return false;
        }
        
        public ImageIcon getIcon() {
            return icon;
        }
        
        private void loadIcon(String fileName) {
            // The path is resolved relative to the enum's package, prinoTra. A missing file
            // leaves icon null, and matching cells then show no icon.
            URL url = getClass().getResource("resources/" + fileName);
            if (url != null)
                icon = new ImageIcon(url);
            else
                icon = null;
        }
    };
    
    public ScriptTreeCellRenderer() {
        super();
        // JLabel is transparent by default, so without this the selection backgrounds set below
        // would not be painted.
        setOpaque(true);
        this.setHorizontalTextPosition(TRAILING);
        this.setVerticalTextPosition(CENTER);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     * 
     * This method examines the underlying object of the DefaultMutableTreeNode and then
     * determine which corresponding Icon needs to the shown for the tree item.
     */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
        
        // One label is reused for every cell, so each property has to be set again on every call,
        // or the previous cell's values would show.
        setFont(tree.getFont());
        
        // Selected with focus gives a light blue-violet background, selected without focus gives
        // light gray, and unselected uses the tree's own background.
        if (selected) {
            if (hasFocus)
                setBackground(new Color(192, 192, 255));
            else
                setBackground(Color.LIGHT_GRAY);
        }
        else
            setBackground(tree.getBackground());
        
        if (value == null) {
            setText("null");
            return this;
        }

        // The icon is cleared first, so a cell whose class matches no TreeCellIcon does not keep
        // the last cell's icon.
        setIcon(null);
        Object cellObj = null;
        // A value that is not a DefaultMutableTreeNode leaves cellObj null. It then gets no icon
        // and the text "null".
        boolean enabled = true;
        // Take the enabled state from the user object, or else from the parent's user object
        if (value instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) value;
            cellObj = dmtn.getUserObject();
            if (cellObj instanceof KiwaTreeNode) {
                enabled = ((KiwaTreeNode) cellObj).isEnabled();
            }
            else if (dmtn.getParent() instanceof DefaultMutableTreeNode) {
                dmtn = (DefaultMutableTreeNode) dmtn.getParent();
                Object cellParent = dmtn.getUserObject();
                if (cellParent instanceof KiwaTreeNode) {
                    enabled = ((KiwaTreeNode) cellParent).isEnabled();
                }
            }
        }
        
        // The first constant whose class matches wins.
        for (TreeCellIcon tcIcon : TreeCellIcon.values()) {
            if (tcIcon.isSameClass(cellObj)) {
                setIcon(tcIcon.getIcon());
                break;
            }
        }

        if (enabled)
            setForeground(tree.getForeground());
        else
            setForeground(Color.LIGHT_GRAY);
        
        setText(cellObj == null ? "null" : cellObj.toString());
        return this;
	}
}
