/*
 * Pairs the folder fragment with one ScanFolderFile as a FileActionTarget. Both references are
 * fixed at construction, and no behaviour is added here.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import file.ui.dialog.FileActionTarget;

public class FolderFileEntry implements FileActionTarget {
    public final FolderClassifyFragment fragment;
    public final ScanFolderFile file;

    public FolderFileEntry(FolderClassifyFragment fragment, ScanFolderFile scanFolderFile) {
        this.fragment = fragment;
        this.file = scanFolderFile;
    }
}
