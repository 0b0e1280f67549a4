/*
 * Serializable record of one recycle-bin entry, returned as a list by recycleList; it shares most
 * FileBean fields, adds rid, a device id, a cover file id and scanfile_count, and lacks id,
 * private_folder and sort.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;

public class RecycleBinBean implements Serializable {

    private static final long serialVersionUID = -1460679474760860664L;
    public long utime;
    public String fid;
    public int version;
    public String uid;

    public int ftype;		//文件类型
    public int sub_type;	//文件子类型
    public int card_type;	//卡片子类型
    public String optype; 	//操作类型
    public long synctime;	//文件系统同步时间戳
    public String title;
    public String content;
    public int status;
    public long mtime;
    public int size;		//文件大小
    public String phone_id; //移动设备ID
    public String cover_fid;	//封面FID
    public int scanfile_count;
    public String rid;
    public String pid;

}
