/*
 * Plain holder that pairs a file id and a parent id with an int sort position. Its toString prints
 * fid and sort only.
 */
package com.dorrador.bigbang.ocr.file.bean;

public class ScanFileSortBean {
    private String fid;
    private String pid;
    private int sort;

    public ScanFileSortBean() {
    }

    public ScanFileSortBean(String fid, String pid, int sort) {
        this.fid = fid;
        this.pid = pid;
        this.sort = sort;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * pid is left out of the output, so new ScanFileSortBean("a", "b", 3) prints {fid = a, sort =
     * 3}.
     */
    @Override
    public String toString() {
        return "{" +
                "fid = " + fid +
                ", sort = " + sort +
                '}';
    }
}
