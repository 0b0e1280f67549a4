/*
 * Room entity for the folder table, keyed by a string id that is not generated, so the caller must
 * set a unique id before insert; until then it is the empty string. Besides display fields it
 * carries parent links, sync state, version and operation type, and two unpersisted UI fields for
 * selection and PDF order. Room builds rows through the eight-argument constructor, because the
 * no-argument one is ignored, and fills the other columns through setters. clone gives a shallow
 * copy, and equals and hashCode use the same five fields.
 */
package com.dorrador.bigbang.ocr.file.bean;

import app.settings.MultiTargetHandler;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.Objects;

/**
 * 文件夹实体类
 */
@Entity(tableName = "folder")
public class Folder implements Serializable,Cloneable {

    /**
     * 文件夹/文件 唯一标识
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "folderId")
    @NonNull
    private String id="";
    @ColumnInfo(name = "uid")
    private String uid = "";
    /**
     * 文件夹内图片封面地址
     */
    @ColumnInfo(name = "coverURL")
    private String coverURL = "";
    @ColumnInfo(name = "coverPath")
    private String coverPath = "";
    /**
     * 创建时间
     */
    @ColumnInfo(name = "createTime")
    private long createTime;
    /**
     * 更新时间
     */
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    /**
     * 文件夹名称
     */
    @ColumnInfo(name = "name")
    private String name = "";

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    @ColumnInfo(name = "localStatus")
    private int localStatus;
    @ColumnInfo(name = "type")
    /**
     * 文件夹类型
     */
    private String type = "";

    @ColumnInfo(name = "label")
    private String label = "";

    @ColumnInfo(name = "count")
    private int count;



    @ColumnInfo(name = "parentFileId")
    private String parentFileId = "";

    /**
     * Defaults to 1, unlike every other int column here, which starts at 0.
     */
    @ColumnInfo(name = "tabType")
    private int tabType = 1;
    @ColumnInfo(name = "fileDownloadUrl")
    private String fileDownloadUrl = "";
    @ColumnInfo(name = "ver")
    private String ver = "";
    @ColumnInfo(name = "version")
    private int version = 0;

    @ColumnInfo(name = "operatingType")
    private int operatingType = 0;
    /**
     * Selection is UI state only and is not persisted.
     */
    @Ignore
    private boolean isSelect;
    /** Position of this folder's PDF among the PDFs of one import; not stored. */
    @Ignore
    public int index;
    @ColumnInfo(name = "priority")
    private int priority = 0;

    @ColumnInfo(name = "size")
    private int size;
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
    @ColumnInfo(name = "cardType")
    private int cardType=0;
    @ColumnInfo(name = "oldParentFileId")
    private String oldParentFileId = "";

    @ColumnInfo(name = "syncStatus")
    private int syncStatus;
    @ColumnInfo(name = "syncTime")
    private long syncTime;

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * Reads the parent from the MMKV key "current_open_id" in the store held by
     * MultiTargetHandler.sInstance.target, falling back to "". Unlike the String overload, this
     * keeps a stored "0" unchanged.
     */
    public void setParentFileId() {
        this.parentFileId = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("current_open_id", "");
    }

    @Override
    @NonNull
    public Folder clone() {
        // Object.clone copies the fields shallowly, so the copy and the original share the same
        // String objects; a later set on either still only changes that one. The null fallback is
        // not reached, because Folder implements Cloneable.
        Folder folder=null;
        try{
            folder= (Folder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return folder;
    }


    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setParentFileId(String parentFileId) {

        // The value "0" is stored as "", so "0" and "" end up the same; null and any other value
        // pass through unchanged.
        if ("0".equals(parentFileId)) {
            this.parentFileId = "";
        } else {
            this.parentFileId = parentFileId;
        }
    }

    /**
     * Room ignores this constructor, so it must use the eight-argument one when it reads rows.
     */
    @Ignore
    public Folder() {
    }

    /**
     * Sets eight fields. id, uid, parent, sync state and the rest keep their defaults until their
     * setters run, and Room fills those columns the same way.
     */
    public Folder(String coverURL, String label, String type, String name,
                  long createTime, long updateTime, int count,int cardType) {
        this.coverURL = coverURL;
        this.label = label;
        this.type = type;
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.count = count;
        this.cardType=cardType;
    }

    /**
     * 1.先判断地址是否一样
     * 2.再判断对象类型是否一样
     * 3.再判断内部属性
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Folder)) return false;
        Folder folder = (Folder) o;
        // Two folders are equal when type, cardType, id, name and createTime all match; count,
        // covers, parent, sync state and selection are not compared. So renaming a copy makes it
        // unequal to the original even though the id is the same. The boxed cardType comparison
        // behaves like an int comparison.
        return !(!Objects.equals(getType(), folder.getType()) || !Integer.valueOf(getCardType()).equals(folder.getCardType()) || !Objects.equals(getId(), folder.getId()) || !Objects.equals(getName(), folder.getName()) || getCreateTime() != folder.getCreateTime());
    }


    public int getCount() {
        return count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getOldParentFileId() {
        return oldParentFileId;
    }

    /**
     * 获取操作类型
     */
    public int getOperatingType() {
        return operatingType;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public int getPriority() {
        return priority;
    }

    public int getTabType() {
        return tabType;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVer() {
        return ver;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals. Do not change these fields while
        // the folder is a key in a hash set or map.
        return Objects.hash(getId(), getCreateTime(), getName(), getType(), getCardType());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldParentFileId(String oldParentFileId) {
        this.oldParentFileId = oldParentFileId;
    }

    /**
     * 设置操作类型
     */
    public void setOperatingType(int operatingType) {
        this.operatingType = operatingType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out uid, coverPath, localStatus, operatingType, index, size
        // and the two sync fields.
        return "Folder{" +
                "id=" + id +
                ", coverURL='" + coverURL + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", count=" + count +
                ", parentFileId='" + parentFileId + '\'' +
                ", tabType='" + tabType + '\'' +
                ", fileDownloadUrl='" + fileDownloadUrl + '\'' +
                ", ver='" + ver + '\'' +
                ", version='" + version + '\'' +
                ", isSelect=" + isSelect + '\'' +
                ", priority=" + priority + '\'' +
                ", cardType=" + cardType + '\'' +
                ", oldParentFileId=" + oldParentFileId +
                '}';
    }
}
