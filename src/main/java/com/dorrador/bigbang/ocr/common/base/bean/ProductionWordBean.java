/*
 * Holder of two strings, docx_b64 and img, with plain getters and setters; both stay null until
 * set.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * 所有产物的返回bean
 */
public class ProductionWordBean {

    private String docx_b64;
    private String img;

    public String getDocx_b64() {
        return docx_b64;
    }

    public String getImg() {
        return img;
    }

    public void setDocx_b64(String docx_b64) {
        this.docx_b64 = docx_b64;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
