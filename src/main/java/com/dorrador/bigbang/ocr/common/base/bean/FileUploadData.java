package com.dorrador.bigbang.ocr.common.base.bean;

/** The document-reading upload's JSON answer (Gson-parsed): code 0 means success. */
public class FileUploadData {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
