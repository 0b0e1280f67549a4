/*
 * Serializable reply to uploads and file writes: the affected fid and its version, plus free,
 * remaining and card space figures.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;

public class ResultBean implements Serializable {

    private static final long serialVersionUID = 3320161252981411842L;

    public String fid;
    public int version;
    public long free_space;
    public long remain_size;
    public long scanfile_size;       // 使用的卡片空间
}
