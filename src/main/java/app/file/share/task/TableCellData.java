package app.file.share.task;

/**
 * One parsed cell of a recognized table: how many columns and rows it spans, and its text.
 */
public final class TableCellData {
    public final int colspan;
    public final int rowspan;
    public final String text;

    public TableCellData(int colspan, int rowspan, String text) {
        this.colspan = colspan;
        this.rowspan = rowspan;
        this.text = text;
    }
}
