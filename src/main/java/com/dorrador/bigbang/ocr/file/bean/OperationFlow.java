/*
 * Room entity for the operationFlow table that stores one record keyed by a string opId, along
 * with its sort order, status, type, timestamps, version, several string ids, a title, an
 * operation type and a content string. Most members are plain accessors. Two of them add logic:
 * getPid substitutes "0" for an empty parent id, and getScanFileContent decodes content into a
 * ScanFileContent. The class also implements Parcelable, and its static CREATOR builds instances
 * through the Parcel constructor.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

@Entity(tableName = "operationFlow")
public class OperationFlow implements Parcelable, Cloneable {

    /**
     * The primary key has autoGenerate off and no default value, so callers must assign it with
     * setId before Room inserts the row. The annotated NOT NULL key column accepts no null.
     */
    @ColumnInfo(name = "opId")
    @NonNull
    @PrimaryKey(autoGenerate = false)
    private String id;
    @ColumnInfo(name = "sort")
    private int sort;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "type")
    private int type;
    @ColumnInfo(name = "createTime")
    private long createTime;
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    @ColumnInfo(name = "syncTime")
    private long syncTime;
    @ColumnInfo(name = "version")
    private int version;
    @ColumnInfo(name = "fType")
    private int fType;
    @ColumnInfo(name = "size")
    private int size;
    @ColumnInfo(name = "recognizeContent")
    private String recognizeContent;

    /**
     * These string columns default to "" so that a fresh instance holds non-null text, until a
     * setter or the long constructor overwrites them.
     */
    @ColumnInfo(name = "fid")
    private String fid = "";
    @ColumnInfo(name = "pid")
    private String pid = "";
    @ColumnInfo(name = "uid")
    private String uid = "";
    @ColumnInfo(name = "title")
    private String title = "";
    @ColumnInfo(name = "opType")
    private String opType = "";
    @ColumnInfo(name = "content")
    private String content = "";
    /**
     * cardType defaults to -1 rather than 0. Neither constructor sets it, so both kinds of new
     * instance start at -1 until setCardType is called.
     */
    @ColumnInfo(name = "cardType")
    private int cardType = -1;

    public OperationFlow() {
    }

    /**
     * Fields that this constructor does not touch keep their initial values: sort, size and
     * updateTime stay 0, title and pid stay "", and cardType stays -1.
     */
    public OperationFlow(String id, String recognizeContent, String fid, String uid, String opType, String content, int fType, int type, int status, long createTime, long syncTime, int version) {
        this.fid = fid;
        this.uid = uid;
        this.opType = opType;
        this.content = content;
        this.fType = fType;
        this.type = type;
        this.status = status;
        this.createTime = createTime;
        this.syncTime = syncTime;
        this.version = version;
    }

    public OperationFlow(Parcel in) {
    }

    /**
     * Returns the same static CREATOR instance that Android's Parcelable machinery reads.
     */
    public static Creator<OperationFlow> getCREATOR() {
        return CREATOR;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }


    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }


    public int getFType() {
        return fType;
    }

    public void setFType(int fTYpe) {
        this.fType = fTYpe;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getRecognizeContent() {
        return recognizeContent;
    }

    public void setRecognizeContent(String recognizeContent) {
        this.recognizeContent = recognizeContent;
    }

    /**
     * An empty or null stored pid is reported as "0". So after setPid("") this method returns "0"
     * while the field itself still holds "".
     */
    public String getPid() {
        if(TextUtils.isEmpty(pid)){
            return "0";
        }
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested length whose slots are all null.
     */
    public static final Creator<OperationFlow> CREATOR = new Creator<OperationFlow>() {
        @Override
        public OperationFlow createFromParcel(Parcel in) {
            return new OperationFlow(in);
        }

        @Override
        public OperationFlow[] newArray(int size) {
            return new OperationFlow[size];
        }
    };

    /**
     * Each call parses content again through the shared JsonUtils.gson and returns a new object.
     * Changes made to the result therefore leave content unchanged until setContent is called with
     * newly encoded text.
     */
    public ScanFileContent getScanFileContent() {
        ScanFileContent scanFileContent;
        // "{}" is stored as plain JSON; anything else is Base64-encoded
        if (!"{}".equals(content)) {
            // android.util.Base64.decode throws IllegalArgumentException for text that is not
            // valid Base64. The decoded bytes become a String in the platform default charset
            // before Gson reads them.
            String str = new String(Base64.decode(content, Base64.NO_WRAP));
            scanFileContent = JsonUtils.gson.fromJson(str, ScanFileContent.class);
        } else {
            // For example, content "{}" yields a ScanFileContent whose fields keep their declared
            // initial values: groupId is "" and repairFlag is 0.
            scanFileContent = JsonUtils.gson.fromJson(content, ScanFileContent.class);
        }

        return scanFileContent;
    }
}
