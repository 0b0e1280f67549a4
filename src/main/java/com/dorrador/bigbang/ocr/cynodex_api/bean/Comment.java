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

    public Comment() {
    }

    /** A comment written here, before the server gives it a cid; the time is in ms and kept in seconds. */
    public Comment(String pid, String puid, String cuid, String nickname, String avatar, String content, long time) {
        this.pid = pid;
        this.puid = puid;
        this.cuid = cuid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.create_time = (int) (time / 1000);
    }
}
