/*
 * Serializable record of one cloud file entry, returned in lists by fullSync and incrSync,
 * carrying ids, type codes, an operation type, timestamps, title, content, size and sort order.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;

public class FileBean implements Serializable {

    private static final long serialVersionUID = -1460679474760870664L;

    public long utime;
    public String id;
    public String pid;
    public String fid;
    public int version;
    public int ftype; //文件类型
    public int sub_type; //文件子类型
    public int card_type;
    public String uid;
    public String optype; //操作类型
    public long synctime; //文件系统同步时间戳
    public String title;
    public String content;
    public int status;
    public long mtime;
    public int size; //文件大小
    public boolean private_folder;
    public int sort;
}
