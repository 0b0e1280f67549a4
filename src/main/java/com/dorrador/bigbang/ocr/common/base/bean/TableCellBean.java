/*
 * Table cell whose JSON keys map to camelCase fields through Gson's @SerializedName, and which
 * moves between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR ties the two together.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableCellBean implements Parcelable {
    @SerializedName("loc")
    public List<Integer> loc;
    @SerializedName("merge")
    public boolean merge;
    @SerializedName("row_col")
    public List<Integer> rowCol;
    @SerializedName("word")
    public List<List<Object>> word;
    @SerializedName("xlwt_width")
    public int xlwtWidth;

    /**
     * The read order must match writeToParcel: loc, the merge byte, rowCol, word, then xlwtWidth;
     * reordering either side corrupts every later field.
     */
    public TableCellBean(Parcel in) {
        loc = in.readArrayList(Integer.class.getClassLoader());
        // Any nonzero byte becomes true, and writeToParcel emits only 1 or 0.
        merge = in.readByte() != 0;
        rowCol = in.readArrayList(Integer.class.getClassLoader());
        word = in.readArrayList(List.class.getClassLoader());
        xlwtWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(loc);
        dest.writeByte((byte) (merge ? 1 : 0));
        dest.writeList(rowCol);
        dest.writeList(word);
        dest.writeInt(xlwtWidth);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and typed arrays.
     */
    public static final Creator<TableCellBean> CREATOR = new Creator<TableCellBean>() {
        @Override
        public TableCellBean createFromParcel(Parcel in) {
            return new TableCellBean(in);
        }

        @Override
        public TableCellBean[] newArray(int size) {
            return new TableCellBean[size];
        }
    };
}
