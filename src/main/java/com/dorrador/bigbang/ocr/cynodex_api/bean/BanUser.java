package com.dorrador.bigbang.ocr.cynodex_api.bean;

/**
 * A report or block of a post or comment, with its author.
 */
public class BanUser {
    public String pid;
    public String puid;
    public String cid;
    public String cuid;
    public String comment;
    public String content;
    public int ban_type;
}
