package app.folder;

/**
 * The counts for one folder level of the user's folder tree: files, sub-folders, and files per
 * document kind (document scan, text recognition, certificate, table, old-photo repair, oral
 * correction, translation, paper erasure). MainActivity collects one per folder and sums them by
 * level for its statistics report.
 */
public class FolderCount {
    public int folderLevel;
    public int fileNum;
    public int folderNum;
    public int doc;
    public int text;
    public int card;
    public int table;
    public int repic;
    public int oralCheck;
    public int translate;
    public int paperErasure;

    public FolderCount(int folderLevel, int fileNum, int folderNum, int doc, int text, int card, int table,
            int repic, int oralCheck, int translate, int paperErasure) {
        this.folderLevel = folderLevel;
        this.fileNum = fileNum;
        this.folderNum = folderNum;
        this.doc = doc;
        this.text = text;
        this.card = card;
        this.table = table;
        this.repic = repic;
        this.oralCheck = oralCheck;
        this.translate = translate;
        this.paperErasure = paperErasure;
    }
}
