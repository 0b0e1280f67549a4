/*
 * Result of a scan that names a target folder id and a fragment id, plus whether that folder
 * should open. The constructors set these values, and the setters can change them later.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.text.TextUtils;

public class ScanCompleteEvent { // 进文件夹的event
    private String scanFolderId;
    private int mainFragmentId;
    private boolean needOpenFolder;


    /**
     * The two-argument form always sets needOpenFolder to false.
     */
    public ScanCompleteEvent(String scanFolderId, int mainFragmentId) {
        this.scanFolderId = scanFolderId;
        this.mainFragmentId = mainFragmentId;
        needOpenFolder = false;
    }

    public ScanCompleteEvent(String scanFolderId, int mainFragmentId, boolean needOpenFolder) {
        this.scanFolderId = scanFolderId;
        this.mainFragmentId = mainFragmentId;
        this.needOpenFolder = needOpenFolder;
    }

    /**
     * True only when scanFolderId is non-null and non-empty, as checked by TextUtils.isEmpty; a
     * null or zero-length id gives false.
     */
    public boolean toFolderClassify() {
        return !TextUtils.isEmpty(scanFolderId);
    }

    public int getMainFragmentId() {
        return mainFragmentId;
    }

    public void setMainFragmentId(int mainFragmentId) {
        this.mainFragmentId = mainFragmentId;
    }

    public String getScanFolderId() {
        return scanFolderId;
    }

    public void setScanFolderId(String scanFolderId) {
        this.scanFolderId = scanFolderId;
    }

    public boolean isNeedOpenFolder() {
        return needOpenFolder;
    }

    public void setNeedOpenFolder(boolean needOpenFolder) {
        this.needOpenFolder = needOpenFolder;
    }
}
