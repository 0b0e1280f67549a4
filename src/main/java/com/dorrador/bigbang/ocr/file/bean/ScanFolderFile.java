/*
 * Serializable folder model whose fields carry Room column names, plus UI state that Room skips.
 * It can be built by copying the matching fields from a Folder. Instances order themselves by
 * updateTime, converted through DateUtils2.toDate. The remaining members are getters and setters,
 * and a few counters are also public fields.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import app.common.DateUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹
 */
public class ScanFolderFile implements Serializable, Comparable<ScanFolderFile> {

    public ScanFolderFile() {
    }

    /**
     * Both updateTime values pass through DateUtils2.toDate, and the results are compared with
     * their own compareTo. The sort order therefore follows whatever that conversion returns, not
     * a direct comparison of the long values.
     */
    @Override
    public int compareTo(ScanFolderFile file) {
        return DateUtils2.toDate(this.updateTime).compareTo(DateUtils2.toDate(file.getUpdateTime()));
    }

    /**
     * Copies seventeen fields from the Folder. size, syncTime, ver, coverPath, uid, fileCount,
     * folderCount and every ignored UI field keep their initial values, so ver, coverPath and uid
     * stay "".
     */
    public ScanFolderFile(Folder folder) {
        this.id = folder.getId();
        this.parentFileId = folder.getParentFileId();
        this.cardType = folder.getCardType();
        this.createTime = folder.getCreateTime();
        this.name = folder.getName();
        this.type = folder.getType();
        this.count = folder.getCount();
        this.folderPriority = folder.getPriority();
        this.tabType = folder.getTabType();
        this.updateTime = folder.getUpdateTime();
        this.version = folder.getVersion();
        this.operatingType = folder.getOperatingType();
        this.label = folder.getLabel();

        this.fileDownloadUrl = folder.getFileDownloadUrl();
        this.coverURL = folder.getCoverURL();
        this.localStatus = folder.getLocalStatus();
        this.syncStatus = folder.getSyncStatus();
        this.oldParentFileId = folder.getOldParentFileId();
    }

    /**
     * The column names differ from the field names in two places: id maps to folderId, and
     * folderPriority maps to priority. Queries must use the column names.
     */
    @ColumnInfo(name = "folderId")
    private String id;
    @ColumnInfo(name = "parentFileId")
    private String parentFileId = "";
    @ColumnInfo(name = "cardType")
    private int cardType;
    @ColumnInfo(name = "createTime")
    private long createTime;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "count")
    private int count;
    @ColumnInfo(name = "priority")
    private int folderPriority;
    @ColumnInfo(name = "tabType")
    private int tabType;
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    @ColumnInfo(name = "version")
    private int version = 0;
    @ColumnInfo(name = "operatingType")
    private int operatingType = 0;

    @ColumnInfo(name = "size")
    private int size;

    @Ignore
    private List<ScanFile> scanFileList;
    @Ignore
    private boolean isSelect;
    @Ignore
    private int scrollerCompDy;
    @Ignore
    private float scrollerDy;
    /**
     * Both UI flags start true. They are read back through getAppexpand and hasFirstEnter.
     */
    @Ignore
    private boolean isAppExpand = true;
    @Ignore
    private boolean isFirstEnter = true;

    @ColumnInfo(name = "label")
    private String label;

    @ColumnInfo(name = "syncTime")
    private long syncTime;

    /**
     * ver is a String column, separate from the int version column, and it defaults to "".
     */
    @ColumnInfo(name = "ver")
    private String ver = "";

    @ColumnInfo(name = "fileDownloadUrl")
    private String fileDownloadUrl = "";

    @ColumnInfo(name = "coverURL")
    private String coverURL;
    @ColumnInfo(name = "coverPath")
    private String coverPath = "";

    @ColumnInfo(name = "uid")
    private String uid = "";
    @ColumnInfo(name = "localStatus")
    private int localStatus;
    /**
     * syncStatus is public and also has a getter and setter, so it can be changed directly without
     * going through setSyncStatus.
     */
    @ColumnInfo(name = "syncStatus")
    public int syncStatus;
    @ColumnInfo(name = "oldParentFileId")
    private String oldParentFileId = "";

    /**
     * fileCount and folderCount are public as well. The Folder constructor sets neither one, so
     * both stay 0 until they are assigned.
     */
    @ColumnInfo(name = "fileCount")
    public int fileCount;
    @ColumnInfo(name = "folderCount")
    public int folderCount;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOldParentFileId() {
        return oldParentFileId;
    }

    public void setOldParentFileId(String oldParentFileId) {
        this.oldParentFileId = oldParentFileId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFolderPriority() {
        return folderPriority;
    }

    public void setFolderPriority(int folderPriority) {
        this.folderPriority = folderPriority;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getOperatingType() {
        return operatingType;
    }

    public void setOperatingType(int operatingType) {
        this.operatingType = operatingType;
    }

    public List<ScanFile> getScanFileList() {
        return scanFileList;
    }

    public void setScanFileList(List<ScanFile> scanFileList) {
        this.scanFileList = scanFileList;
    }

    public int getScrollerCompDy() {
        return scrollerCompDy;
    }

    public void setScrollerCompDy(int scrollerCompDy) {
        this.scrollerCompDy = scrollerCompDy;
    }

    public float getScrollerDy() {
        return scrollerDy;
    }

    public void setScrollerDy(float scrollerDy) {
        this.scrollerDy = scrollerDy;
    }

    /**
     * Returns isAppExpand, which stays true unless setAppExpand(false) has been called.
     */
    public boolean getAppexpand() {
        return isAppExpand;
    }

    public void setAppExpand(boolean appExpand) {
        isAppExpand = appExpand;
    }

    public boolean hasFirstEnter() {
        return isFirstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        isFirstEnter = firstEnter;
    }


    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }


    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }


    /**
     * Delegates to Object.toString, so the output is the class name and identity hash rather than
     * any field value.
     */
    @Override
    public @NonNull String toString() {
        return super.toString();
    }
}
