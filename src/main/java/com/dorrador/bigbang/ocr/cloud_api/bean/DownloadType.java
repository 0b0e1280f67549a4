package com.dorrador.bigbang.ocr.cloud_api.bean;

/**
 * ALL covers only ORIGIN and OCR together, not every listed type.
 */
public enum DownloadType {
    /**
     * 原图
     */
    ORIGIN,

    /**
     * 图片文字
     */
    OCR,

    /**
     * 文本
     */
    TXT,

    /**
     * 按段落分类的文本
     */
    SORT_TXT,

    /**
     * 原图 和 图片文字
     */
    ALL,

    /**
     * word文档
     */
    WORD_FILE,

}
