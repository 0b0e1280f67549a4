package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * One share poster: its remote url, when it was made (epoch milliseconds) and where its image is
 * kept on the device.
 */
public class PosterBean {
    private String url;
    private long createTime;
    private String localPath;

    public PosterBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
