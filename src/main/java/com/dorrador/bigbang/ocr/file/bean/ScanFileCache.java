/*
 * Room entity for the scanFileCache table. It stores one content string per file id, together with
 * a parent file id, a user string and creation and update timestamps, and it exposes only plain
 * getters and setters.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "scanFileCache")
public class ScanFileCache {

    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "fileId")
    private String fileId = "";
    /**
     * Unlike fileId, the remaining string columns have no initializer and stay null until they are
     * set.
     */
    @ColumnInfo(name = "parentFileId")
    private String parentFileId;
    @ColumnInfo(name = "user")
    private String user;
    @ColumnInfo(name = "createTime")
    private long createTime;
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    @ColumnInfo(name = "content")
    private String content;

    public ScanFileCache() {
    }

    @NonNull
    public String getFileId() {
        return fileId;
    }

    public void setFileId(@NonNull String fileId) {
        this.fileId = fileId;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
