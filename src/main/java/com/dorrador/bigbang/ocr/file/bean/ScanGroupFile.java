/*
 * Holds a group id together with a mutable list of ScanFile entries. The list is created empty,
 * and there is no setter to replace it.
 */
package com.dorrador.bigbang.ocr.file.bean;

import java.util.ArrayList;

public class ScanGroupFile {
    private String groupId = "";
    private ArrayList<ScanFile> scanFiles = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    /**
     * Returns the live list, so callers fill the group by adding to it directly.
     */
    public ArrayList<ScanFile> getScanFiles() {
        return scanFiles;
    }
}
