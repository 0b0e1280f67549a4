/*
 * Holds three URL strings with plain getters and setters and implements Parcelable. Android
 * rebuilds instances through the static CREATOR, which calls the Parcel constructor.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileUrlBean implements Parcelable {
    private String file_url;
    private String img_url;
    private String thumbnail_url;

    public String getFile_url() {
        return file_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    /**
     * createFromParcel calls this constructor with the Parcel that the framework passes when it
     * rebuilds an instance.
     */
    public FileUrlBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the contents as holding no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR; newArray sizes typed arrays when lists
     * of beans are unparcelled.
     */
    public static final Creator<FileUrlBean> CREATOR = new Creator<FileUrlBean>() {
        @Override
        public FileUrlBean createFromParcel(Parcel in) {
            return new FileUrlBean(in);
        }

        @Override
        public FileUrlBean[] newArray(int size) {
            return new FileUrlBean[size];
        }
    };
}
