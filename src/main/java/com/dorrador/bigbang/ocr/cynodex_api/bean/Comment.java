package com.dorrador.bigbang.ocr.cynodex_api.bean;

/**
 * A comment on a post.
 */
public class Comment {
    public String cid; //评论ID
    public String cuid; //评论者ID
    public String pid; //帖子ID
    public String puid; //帖子作者ID
    public String content;
    public String nickname;
    public String avatar;
    public int create_time;
}
