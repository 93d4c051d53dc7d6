/*
 * Stand-in for the maker's kiwaui.table.CellWidthAutoAdjustableTableModel library class, written
 * from this project's calls.
 */
package kiwaui.table;

import javax.swing.table.AbstractTableModel;

/**
 * A table model that keeps, per column, the longest text shown in it.
 */
@SuppressWarnings("serial")
public abstract class CellWidthAutoAdjustableTableModel extends AbstractTableModel {
	protected String[] maxLengthItem;

	public abstract void findMaxLengthItems();
}
