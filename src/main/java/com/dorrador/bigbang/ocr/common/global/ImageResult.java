/*
 * Mutable holder for one image's result: eight string fields and an int index. All are public, and
 * each is paired with a getter and setter that only read or assign the field. Because the fields
 * are public, code may also use them directly, as ImgTranResult.toString does, and both routes see
 * the same value. Nothing is checked, so unset strings stay null and index stays 0.
 */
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImgOverlay(String imgOverlay) {
        this.imgOverlay = imgOverlay;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
