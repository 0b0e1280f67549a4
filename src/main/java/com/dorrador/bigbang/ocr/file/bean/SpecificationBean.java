/*
 * Holds one specification entry (category, pixel, dimension, ratio, color, size limits, tips and
 * flags) and supports three ways of copying it: Parcelable, Serializable and clone. loadData
 * builds the list from a bundled JSON asset, letting Gson fill the public fields. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel is read back by
 * position.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpecificationBean  implements Serializable, Parcelable, Cloneable {

    /**
     * Fixed value, so serialized instances still match this class after compatible field changes.
     */
    private static final long serialVersionUID = -1460679474767360664L;


    public int categoryId;
    public String category;
    public String sid;
    public String pixel;
    public String dimension;
    public String ratio;
    public String specificationContent;
    public String specificationId;
    public String color;
    public String sizeLimit;
    public String tips;
    public boolean isMore;

    public String hotId;
    public int sizeMin;
    public int sizeMax;

    /**
     * Not transient and written to the Parcel, so the selection state survives both copy paths.
     */
    public boolean isSelected;


    /**
     * Required by Parcelable; it delegates to the Parcel constructor, where the read order lives.
     */
    public static final Creator<SpecificationBean> CREATOR = new Creator<SpecificationBean>() {
        @Override
        public SpecificationBean createFromParcel(Parcel in) {
            return new SpecificationBean(in);
        }

        @Override
        public SpecificationBean[] newArray(int size) {
            return new SpecificationBean[size];
        }
    };

    public SpecificationBean(){

    }

    /**
     * Shallow copy through Object.clone; every field is a primitive or an immutable String, so the
     * copy shares no mutable state. Because the class implements Cloneable, the catch branch does
     * not run and the result is not null.
     */
    @Override
    public SpecificationBean clone(){
        SpecificationBean clone = null;
        try {
            clone = (SpecificationBean) super.clone();
        }catch ( CloneNotSupportedException e){
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean takes one byte,
     * written as 1 or 0, and any nonzero byte reads back as true. Adding a field means changing
     * both methods at the same position.
     */
    public SpecificationBean(Parcel in) {
        categoryId = in.readInt();
        sid = in.readString();
        specificationContent = in.readString();
        specificationId = in.readString();
        ratio = in.readString();
        dimension = in.readString();
        pixel = in.readString();
        color = in.readString();
        sizeLimit = in.readString();
        sizeMin = in.readInt();
        sizeMax = in.readInt();
        tips = in.readString();
        hotId = in.readString();
        category = in.readString();
        isSelected = in.readByte() != 0;
        isMore = in.readByte() != 0;
    }

    /**
     * Opens specification.json when AppUtils2.isChineseLocale() returns true, otherwise
     * specification_en.json. Returns the parsed list, an empty list when the text is empty or Gson
     * yields null or an empty list, and null when the asset cannot be opened or read.
     */
    public static ArrayList<SpecificationBean> loadData(@NonNull Context context){
        ArrayList<SpecificationBean> listArray = new ArrayList<>();
        //先从文件中获取数据
        String strCodeValue = "" ;
        try {
            InputStream zhLinsaces = context.getAssets().open(AppUtils2.isChineseLocale() ? "specification.json" : "specification_en.json");
            // The buffer is sized from available(), filled by one read call, and then decoded as
            // UTF-8.
            int zhSize = zhLinsaces.available();

            byte[] bytesLinsaces1 = new byte[zhSize];
            zhLinsaces.read(bytesLinsaces1);
            zhLinsaces.close();

            strCodeValue = new String(bytesLinsaces1, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //json转对象并且开始写数据

        if (!TextUtils.isEmpty(strCodeValue)) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<SpecificationBean> type
            // at runtime, so Gson knows the element class.
            Type TeacherInfoBeanType = new TypeToken<ArrayList<SpecificationBean>>() {
            }.getType();
            List<SpecificationBean> info = JsonUtils.gson.fromJson(strCodeValue, TeacherInfoBeanType);
            if(info  != null  ){
                if(!info.isEmpty()){
                    listArray.addAll(info);
                }
            }
        }
        return listArray;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(sid);
        dest.writeString(specificationContent);
        dest.writeString(specificationId);
        dest.writeString(ratio);
        dest.writeString(dimension);
        dest.writeString(pixel);
        dest.writeString(color);
        dest.writeString(sizeLimit);
        dest.writeInt(sizeMin);
        dest.writeInt(sizeMax);
        dest.writeString(tips);
        dest.writeString(hotId);
        dest.writeString(category);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isMore ? 1 : 0));
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
