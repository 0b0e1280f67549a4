package com.dorrador.bigbang.ocr.common.base.bean;

/** The server's answer to a document conversion: code 0 for success, msg, and the file. */
public class UploadWordOfPdfResult {
    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /** The converted document, base64-encoded. */
    public static class Result {
        private String docx_b64;

        public String getDocx_b64() {
            return docx_b64;
        }
    }
}
