/*
 * Holds two freely settable strings for an image: its content and where it came from.
 */
package com.dorrador.bigbang.ocr.file.bean;

/**
 * 采访页面图片信息
 */
public class InterviewImage {
    private String content;
    private String comeFrom;

    public InterviewImage(String content, String comeFrom) {
        this.content = content;
        this.comeFrom = comeFrom;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public String getContent() {
        return content;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
