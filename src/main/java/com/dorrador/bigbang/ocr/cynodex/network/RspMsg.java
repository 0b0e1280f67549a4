package com.dorrador.bigbang.ocr.cynodex.network;

import com.dorrador.bigbang.ocr.cynodex_api.bean.AntispamInfo;

/**
 * The envelope of every answer of the AI painting server: a code (0 is success), its text, the data, and why the
 * anti-spam check refused a picture or text (code 1004).
 */
public class RspMsg<T> {
    public int code;
    public String desc;
    public T data;
    public AntispamInfo antispam_info;
    /** Id the server gave the new item (an added comment). */
    public String sid;
}
