/*
 * Holds a list of file address beans and carries it across a parcel as a typed list. The list is
 * rebuilt through FileUrlBean.CREATOR.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadImgBean extends BaseData<List<FileUrlBean>> implements Parcelable {

    private List<FileUrlBean> imgUrlBeans;

    public UploadImgBean() {
    }

    /**
     * Must read the same typed list that writeToParcel writes. A null list written there comes
     * back as null.
     */
    public UploadImgBean(Parcel in) {
        imgUrlBeans = in.createTypedArrayList(FileUrlBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(imgUrlBeans);
    }

    public static final Creator<UploadImgBean> CREATOR = new Creator<UploadImgBean>() {
        @Override
        public UploadImgBean createFromParcel(Parcel in) {
            return new UploadImgBean(in);
        }

        @Override
        public UploadImgBean[] newArray(int size) {
            return new UploadImgBean[size];
        }
    };

    public List<FileUrlBean> getImgUrlBeans() {
        return imgUrlBeans;
    }

    /**
     * Replaces the list reference; later changes to the passed list show through the getter.
     */
    public void setImgUrlBeans(List<FileUrlBean> file_url) {
        this.imgUrlBeans = file_url;
    }


}
