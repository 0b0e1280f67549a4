package com.dorrador.bigbang.ocr.common.global;

public class ImageResult {
    public String code;
    public String dataSource;
    public String filename;
    public String image_id;
    public String imgOverlay;
    public String img_url;
    public int index;
    public String requestId;
    public String text;

    public String getCode() {
        return this.code;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getImage_id() {
        return this.image_id;
    }

    public String getImgOverlay() {
        return this.imgOverlay;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public int getIndex() {
        return this.index;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getText() {
        return this.text;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setDataSource(String str) {
        this.dataSource = str;
    }

    public void setFilename(String str) {
        this.filename = str;
    }

    public void setImage_id(String str) {
        this.image_id = str;
    }

    public void setImgOverlay(String str) {
        this.imgOverlay = str;
    }

    public void setImg_url(String str) {
        this.img_url = str;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setRequestId(String str) {
        this.requestId = str;
    }

    public void setText(String str) {
        this.text = str;
    }
}
