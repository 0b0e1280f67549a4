package app.file.share.task;

/**
 * One parsed cell of a recognized table: how many columns and rows it spans, and its text.
 */
public final class TableCellData {
    public final int colSpan;
    public final int rowSpan;
    public final String text;

    public TableCellData(int colspan, int rowspan, String text) {
        this.colSpan = colspan;
        this.rowSpan = rowspan;
        this.text = text;
    }
}
