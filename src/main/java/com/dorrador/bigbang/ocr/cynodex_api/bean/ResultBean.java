package com.dorrador.bigbang.ocr.cynodex_api.bean;

/**
 * The data of a post, comment or upload answer.
 */
public class ResultBean {
    public String url;
    public int count;
    public int message_unread;
}
