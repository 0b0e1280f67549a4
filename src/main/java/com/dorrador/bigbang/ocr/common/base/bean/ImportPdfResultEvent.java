/*
 * Carries the outcome of an import: the chosen content URIs plus their source package, directory,
 * directory name, type and size limit. The constructor sets every field once, and the class
 * exposes them only through getters.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.net.Uri;

import java.util.ArrayList;

public class ImportPdfResultEvent {
    ArrayList<Uri> uris;
    String pkg;
    String src_dir;
    String src_dir_name;
    String type;
    int maxSize;

    public ImportPdfResultEvent(ArrayList<Uri> uris, String pkg, String src_dir, String src_dir_name, String type, int maxSize) {
        this.uris = uris;
        this.pkg = pkg;
        this.src_dir = src_dir;
        this.src_dir_name = src_dir_name;
        this.type = type;
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSrc_dir() {
        return src_dir;
    }

    public String getSrc_dir_name() {
        return src_dir_name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the same list object given to the constructor, so a change made by one receiver is
     * seen by every holder of this event.
     */
    public ArrayList<Uri> getUris() {
        return uris;
    }
}
