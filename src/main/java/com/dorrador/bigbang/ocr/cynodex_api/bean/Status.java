package com.dorrador.bigbang.ocr.cynodex_api.bean;

/**
 * The state of a task after a cancel request.
 */
public class Status {
    public int status;
}
