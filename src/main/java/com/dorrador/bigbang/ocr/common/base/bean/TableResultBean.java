/*
 * Carries an image address and a list of recognized-table file strings between components as a
 * Parcelable. The image address and file list also map to the JSON keys shown in the annotations.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableResultBean implements Parcelable {

    @SerializedName("img_origin_url")
    public String imgOriginUrl;

    @SerializedName("table_recg_file")
    public List<String> tableRecgFile;

    /**
     * Has no JSON name and is not written to the parcel, so it is null in an instance rebuilt from
     * a parcel.
     */
    public String filePath;

    /**
     * Reads the fields in the same order writeToParcel writes them, the string first and then the
     * list. Changing one order without the other corrupts the read.
     */
    public TableResultBean(Parcel in) {
        imgOriginUrl = in.readString();
        tableRecgFile = in.createStringArrayList();
    }

    public static final Creator<TableResultBean> CREATOR = new Creator<TableResultBean>() {
        @Override
        public TableResultBean createFromParcel(Parcel in) {
            return new TableResultBean(in);
        }

        @Override
        public TableResultBean[] newArray(int size) {
            return new TableResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgOriginUrl);
        dest.writeStringList(tableRecgFile);
    }
}
