/*
 * Holds the batch image-upload recognition response: a status code, cost time, message and a list
 * of per-image results, each with its paragraphs. Only the code, cost time and message travel
 * through the parcel; the result list does not. addResult lets results be gathered one at a time
 * with a caller-chosen index.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描文稿批量上传图片速返回数据
 */

public class UploadImageRecognizeResult implements Parcelable {
    private int code;
    private String cost_time;
    private String msg;
    /**
     * Public and not parcelled, so it is null after the object is rebuilt from a parcel.
     */
    public List<ResultBean> result;

    public static final Creator<UploadImageRecognizeResult> CREATOR = new Creator<UploadImageRecognizeResult>() {
        @Override
        public UploadImageRecognizeResult createFromParcel(Parcel source) {
            return new UploadImageRecognizeResult(source);
        }

        @Override
        public UploadImageRecognizeResult[] newArray(int size) {
            return new UploadImageRecognizeResult[size];
        }
    };

    /**
     * Reads code, cost_time and msg in the same order writeToParcel writes them. Both methods must
     * change together.
     */
    public UploadImageRecognizeResult(Parcel in) {
        this.code = in.readInt();
        this.cost_time = in.readString();
        this.msg = in.readString();
    }

    /**
     * Creates the list on the first call even when the argument is null. Null entries are skipped;
     * others get the given index before being appended.
     */
    public void addResult(int index, ResultBean paragraphRecognizeResult) {
        if (result == null) {
            result = new ArrayList<>();
        }
        if (paragraphRecognizeResult != null) {
            ResultBean.assignIndex(index, paragraphRecognizeResult);
            result.add(paragraphRecognizeResult);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getCost_time() {
        return cost_time;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.cost_time);
        dest.writeString(this.msg);
    }

    /**
     * Static, so it can be built without an enclosing result. It is not Parcelable and never
     * enters the parcel.
     */
    public static class ResultBean {
        private int index;
        private int error_code;
        private String img_url;
        private List<String> paragraphs;

        /**
         * Same effect as setIndex, in static form for use by addResult.
         */
        public static void assignIndex(int index, ResultBean paragraphRecognizeResult) {
            paragraphRecognizeResult.index = index;
        }

        public int getError_code() {
            return error_code;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIndex() {
            return index;
        }

        public List<String> getParagraphs() {
            return paragraphs;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setParagraphs(List<String> paragraphs) {
            this.paragraphs = paragraphs;
        }
    }

}
