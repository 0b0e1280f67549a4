/*
 * Plain Serializable holder for a folder summary: an int id, cover, type, name, label, two
 * timestamps, a count and a list of Folder entities. Every field starts as null or zero and
 * changes only through its setter.
 */
package com.dorrador.bigbang.ocr.file.bean;

import java.io.Serializable;
import java.util.List;

public class FolderBean implements Serializable {

    /**
     * An int here, while Folder uses a string id.
     */
    private int id;
    private String coverURL;
    private long createTime;
    private long updateTime;
    private String type;
    private String name;
    private String label;
    private int count;
    /**
     * Null until setFolders is called; getFolders returns this same list object, not a copy.
     */
    private List<Folder> folders;
    public FolderBean() {
    }

    public FolderBean(String coverURL, String label, long updateTime, int count) {
    }
    public FolderBean(String coverURL, String label, long updateTime, int count,List<Folder> folders) {
    }
    public FolderBean(String coverURL, String label, String type, String name, long createTime, long updateTime, int count) {
    }

    public FolderBean(String coverURL, String label, long createTime, long updateTime, int count) {
    }

    public int getCount() {
        return count;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Labelled Folder{ and leaves out the folders list, so nested entities do not appear in
        // the output.
        return "Folder{" +
                "id=" + id +
                ", coverURL='" + coverURL + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", count=" + count +
                '}';
    }
}
