/*
 * Carries a list of strings with a file type and an operation type as one serializable event,
 * stamped with its creation time.
 */
package com.dorrador.bigbang.ocr.file.event;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class ImportToAppEvent implements Serializable {
    private static final long serialVersionUID = -1927587220428482317L;

    public ArrayList<String> list;
    public int fileType;
    public String operationType;

    public long version;

    public ImportToAppEvent() {
    }

    public ImportToAppEvent( ArrayList<String> list,  int fileType, String operationType) {
        this.list = list;
        this.fileType = fileType;
        this.operationType = operationType;
        // version is the wall-clock time in milliseconds at construction; the no-argument
        // constructor leaves it 0, list and operationType null and fileType 0.
        this.version = System.currentTimeMillis();
    }

    @Override
    @NonNull
    public String toString() {
        // Gives Object's default text of class name and hash, not the field values.
        return super.toString();
    }
}
