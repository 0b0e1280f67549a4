package com.dorrador.bigbang.ocr.file.bean;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * A file on the device offered for import: its name, path, formatted size, PDF page count (-1 when
 * it is no readable PDF), date text, kind ("pdf", "word", "excel", "ppt"), media-store id and
 * whether the user has selected it. Lists of it travel between screens as JSON.
 */
public class FileInfoBean implements Serializable {
    private int id;
    private String fileName;
    private String filePath;
    private String fileSize;
    private int pdfPage;
    private String time;
    private String type;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The picked file as a file uri, e.g. "/sdcard/a.pdf" gives "file:///sdcard/a.pdf". */
    public Uri getUri() {
        return Uri.fromFile(new File(filePath));
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getPdfPage() {
        return pdfPage;
    }

    public void setPdfPage(int pdfPage) {
        this.pdfPage = pdfPage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
