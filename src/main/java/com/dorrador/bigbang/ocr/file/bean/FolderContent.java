package com.dorrador.bigbang.ocr.file.bean;

/**
 * The content a folder's sync record carries, as JSON: its file count and its label.
 */
public class FolderContent {
    private int count;
    private String label;

    public FolderContent(int count) {
        this.count = count;
    }

    public FolderContent(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
