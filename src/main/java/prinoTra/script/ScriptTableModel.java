/*
 * Turns a Script into a flat table with one row per FilmedLine, taken scene by scene in order. The
 * constructor calls buildTable, which sets the column names, fills the rows and the parallel
 * export flags, and then calls findMaxLengthItems. If the script is null, has no scenes or has no
 * language codes, buildTable returns early. In that case columnNames stays null, so the table
 * reports zero rows and zero columns.
 */
package prinoTra.script;

import java.util.ArrayList;

import kiwa.common.Language;

import kiwaui.table.CellWidthAutoAdjustableTableModel;

import prinoTra.FieldType;

public class ScriptTableModel extends CellWidthAutoAdjustableTableModel {
    /**
     * Each array holds one row and has exactly one cell per column. Cells can be null where a line
     * has no timecode.
     */
    protected ArrayList<String[]> data;	/* Dialogue Lines */
    /**
     * Holds one export flag per row, in the same order as the rows in data.
     */
    protected boolean[] export;		/* Export or not  */
    protected String columnNames[];		/* Column names */

    public ScriptTableModel(Script script) {
        super();
        data = new ArrayList<String[]>();
        buildTable(script);
    }

    /**
     * Finds the longest text in each column and stores it in the inherited maxLengthItem. Each
     * column starts with its header text, and a cell replaces it only when the cell is strictly
     * longer. Null cells are skipped.
     */
    public void findMaxLengthItems() {
        maxLengthItem = new String[this.getColumnCount()];
        for(int i = 0; i < maxLengthItem.length; i++) {
            maxLengthItem[i] = this.getColumnName(i);
        }
        int lineCnt = getRowCount();
        for(int i = 0; i < lineCnt; i++) {
            for(int j = 0; j < getColumnCount(); j++) {
                Object s = getValueAt(i, j);
                if(s != null && s.toString().length() > maxLengthItem[j].length()) {
                    maxLengthItem[j] = s.toString();
                }
            }
        }
    }

    public int getRowCount() {
        return data.size();
    }

    public int getColumnCount() {
        if(columnNames != null){
            return columnNames.length;
        } else {
            return 0;
        }
    }

    /**
     * Returns null for any index out of range. A cell inside the range can also be null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if(rowIndex >= 0 && rowIndex < this.getRowCount() && columnIndex >= 0 && columnIndex < this.getColumnCount()) {
            return data.get(rowIndex)[columnIndex];
        } else {
            return null;
        }
    }

    protected void buildTable(Script s) {
        if(s == null) return;
        ArrayList<Scene> scenes = s.getScenes();
        ArrayList<String> lanCodes = s.getAllLanguageCodes();

        if(scenes.isEmpty() || lanCodes.isEmpty()) return;

        /* Create column names */
        int col = 4 + 1 + lanCodes.size();

        columnNames = new String[col];
        columnNames[0] = "Scene";
        columnNames[1] = FieldType.CHARNAME.getName();
        columnNames[2] = FieldType.TCIN.getName();
        columnNames[3] = FieldType.TCOUT.getName();
        for(int i = 4; i < col - 1; i++) {
            columnNames[i] = FieldType.DIALOGUE + " (" + lanCodes.get(i - 4) + ")";
        }
        columnNames[col - 1] = FieldType.COMMENTS.getName();

        /* Create data */
        for(Scene sc : scenes) {
            for(FilmedLine f: sc.getLines()) {
                String l[] = new String[col];
                l[0] = sc.getTitle();
                l[1] = f.getCharacter().toString();
                if(f.getTimecodeIn() != null) {
                    l[2] = f.getTimecodeIn().toString();
                }
                if(f.getTimecodeOut() != null) {
                    l[3] = f.getTimecodeOut().toString();
                }
                // The dialogue column at index i uses the language code at i - 4, the same mapping
                // used for the headers.
                for(int i = 4; i < col - 1; i++) {
                    l[i] = f.getDialogue(lanCodes.get(i - 4), true);
                }
                l[col - 1] = f.getComments(Language.getDefaultLanguageCode(), false);

                data.add(l);
            }
        }

        // A second pass walks the same scenes and lines in the same order, so export[k] lines up
        // with row k of data.
        export = new boolean[data.size()];
        int idx = 0;
        for(Scene sc : scenes) {
            for(FilmedLine f: sc.getLines()) {
                export[idx++] = f.isExport();
            }
        }

        this.findMaxLengthItems();
    }

    @Override
    public String getColumnName(int column) {
        if(columnNames != null) {
            return columnNames[column];
        } else {
            return null;
        }
    }
}
