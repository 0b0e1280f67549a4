/*
 * Keeps one lazily created manager that deletes a batch of local folders by handing them to the
 * folder manager from BusinessFileManager.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.List;

public class FolderNetworkManager {
    private static FolderNetworkManager networkManager;
    public static final int ERROR_CODE_1 = 10018;
    public static final int ERROR_CODE_2 = 10019;
    public static final int ERROR_CODE_3 = 10020;
    public static FolderNetworkManager getInstance() {
        if(networkManager == null) {
            // The lock is DrawUtils.class, not this class, so creation shares that monitor with
            // any other code synchronizing on DrawUtils.
            synchronized (DrawUtils.class) {
                if(networkManager == null) {
                    networkManager = new FolderNetworkManager();
                }
            }
        }
        return networkManager;
    }

    public void deleteLocalFolder(List<Folder> folders) {
        if(folders == null || folders.isEmpty()) {
            return;
        }
        // Copying the list into an array makes the call bind to deleteFolder(Folder...), which
        // takes the array directly; null or empty input has already returned without a call.
        Folder[] deleteFolders = new Folder[folders.size()];
        folders.toArray(deleteFolders);
        BusinessFileManager.folderManager().deleteFolder(deleteFolders);
    }
}
