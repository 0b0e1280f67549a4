package com.dorrador.bigbang.ocr.cynodex_api.bean;

/**
 * Why the anti-spam check refused a picture or text.
 */
public class AntispamInfo {
    public String suspectType;
}
