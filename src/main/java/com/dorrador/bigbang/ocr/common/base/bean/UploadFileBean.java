/*
 * Holds a list of file address beans behind the getFile_url and setFile_url accessors. The class
 * is Parcelable, but its parcel form carries no fields.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadFileBean extends BaseData<List<FileUrlBean>> implements Parcelable {

    /**
     * Not written to the parcel, so it is null in an instance rebuilt from one.
     */
    private List<FileUrlBean> fileUrlBeans;

    public UploadFileBean() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    public UploadFileBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UploadFileBean> CREATOR = new Creator<UploadFileBean>() {
        @Override
        public UploadFileBean createFromParcel(Parcel in) {
            return new UploadFileBean(in);
        }

        @Override
        public UploadFileBean[] newArray(int size) {
            return new UploadFileBean[size];
        }
    };

    public List<FileUrlBean> getFile_url() {
        return fileUrlBeans;
    }

    public void setFile_url(List<FileUrlBean> fileUrlBeans) {
        this.fileUrlBeans = fileUrlBeans;
    }
}
