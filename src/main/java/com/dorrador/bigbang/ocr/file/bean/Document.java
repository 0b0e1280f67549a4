/*
 * Room entity for the document table, recording one exported output file: its name, type, page
 * count, size, path, cover picture path, and input and output timestamps. The database fills the
 * integer id on insert. createDefaultFile gives a blank placeholder whose type is pdf. The class
 * is Serializable.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 输出的文件实体类
 */
@Entity(tableName = "document")
public class Document implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "file_id")
    @NonNull
    private int mId;

    @ColumnInfo(name = "in_time_stamp")
    private long mInputTimeStamp;

    @ColumnInfo(name = "out_time_stamp")
    private long mOutputTimeStamp;

    @ColumnInfo(name = "file_name")
    private String mFileName;

    @ColumnInfo(name = "file_type")
    private String mFileType;

    @ColumnInfo(name = "page_number")
    private int mPageNumber;

    @ColumnInfo(name = "file_size")
    private int mFileSize;

    @ColumnInfo(name = "file_path")
    private String mFilePath;
    @ColumnInfo(name = "coverURL")
    private String  mPicPath;

    /**
     * The id is not a parameter; it stays 0 until Room assigns it or setId is called.
     */
    public Document(long inputTimeStamp, long outputTimeStamp, String fileName,
                    String fileType, int pageNumber, int fileSize, String filePath, String picPath) {
        this.mInputTimeStamp = inputTimeStamp;
        this.mOutputTimeStamp = outputTimeStamp;
        this.mFileName = fileName;
        this.mFileType = fileType;
        this.mPageNumber = pageNumber;
        this.mFileSize = fileSize;
        this.mFilePath = filePath;
        this.mPicPath = picPath;
    }

    public static Document createDefaultFile(){
        // Timestamps, page number and size are 0; the name, path and picture path are empty
        // strings; the type is "pdf".
        return new Document(0,0,"","pdf",0,0,"","");
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public String getFileType() {
        return mFileType;
    }


    @NonNull
    public int getId() {
        return mId;
    }

    public long getInputTimeStamp() {
        return mInputTimeStamp;
    }

    public long getOutputTimeStamp() {
        return mOutputTimeStamp;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public String getPicPath() {
        return mPicPath;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }


    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }


    public void setFileSize(int fileSize) {
        mFileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.mFileType = fileType;
    }

    public void setId(@NonNull int id) {
        mId = id;
    }

    public void setInputTimeStamp(long inputTimeStamp) {
        mInputTimeStamp = inputTimeStamp;
    }

    public void setOutputTimeStamp(long outputTimeStamp) {
        mOutputTimeStamp = outputTimeStamp;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public void setPicPath(String picPath) {
        mPicPath = picPath;
    }

    @Override
    public String toString() {
        // Lists all nine fields, with string values wrapped in single quotes.
        return "OutFile{" +
                "mId=" + mId +
                ", mInputTimeStamp=" + mInputTimeStamp +
                ", mOutputTimeStamp=" + mOutputTimeStamp +
                ", mFileName='" + mFileName + '\'' +
                ", mFileType='" + mFileType + '\'' +
                ", mPageNumber=" + mPageNumber +
                ", mFileSize=" + mFileSize +
                ", mFilePath='" + mFilePath + '\'' +
                ", mPicPath='" + mPicPath + '\'' +
                '}';
    }
}
