/*
 * Room entity for the imageRecord table, one row per string fid, holding an integer type and
 * status, a uid and an image type string.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "imageRecord")
public class ImageRecord {

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "fid")
    @NonNull
    private String fid;


    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "uid")
    private String uid;

    @ColumnInfo(name = "imageType")
    private String imageType;

    @ColumnInfo(name = "status")
    private int status;

    /**
     * Leaves fid null and the other fields at their defaults; call setFid before the record is
     * inserted.
     */
    public ImageRecord() {

    }


    public ImageRecord(@NonNull String fid, int type, String uid, String imageType, int status) {
        this.fid = fid;
        this.type = type;
        this.uid = uid;
        this.imageType = imageType;
        this.status = status;
    }

    @NonNull
    public String getFid() {
        return fid;
    }

    public String getImageType() {
        return imageType;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setFid(@NonNull String fid) {
        this.fid = fid;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
