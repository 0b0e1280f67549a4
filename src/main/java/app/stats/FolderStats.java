package app.stats;

/**
 * What one folder level holds, for the folder-content report: folderLevel, the number of folders
 * and of plain files, and per folder type the number of doc-scan, text, card, table, re-photo,
 * oral-check, translate and paper-erasure folders.
 */
public class FolderStats {
    public int folderLevel;
    public int folderNum;
    public int fileNum;
    public int docNum;
    public int textNum;
    public int cardNum;
    public int tableNum;
    public int repicNum;
    public int oralCheckNum;
    public int translateNum;
    public int paperErasureNum;
}
