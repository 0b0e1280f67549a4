/*
 * Holds one task's state as parsed from JSON: an id, a status code, a result document URL, the
 * number of tasks queued ahead and an ETA, plus a savePath. Getters and setters wrap each field
 * for code that uses bean accessors. Because the class keeps its implicit no-arg constructor,
 * status, queue_ahead and task_eta stay 0 when the JSON leaves them out.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WordTaskBean implements Serializable {
    private static final long serialVersionUID = 730522389395535433L;


    /**
     * Each SerializedName repeats its field name, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("wid")
    public String wid;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("ret_word_url")
    public String ret_word_url;

    @SerializedName("queue_ahead")
    public int queue_ahead = 0;

    @SerializedName("task_eta")
    public long task_eta =0;

    /**
     * savePath has no SerializedName, but it is not transient either, so Gson still reads and
     * writes it under the key savePath.
     */
    public String savePath;

    public int getQueue_ahead() {
        return queue_ahead;
    }

    public String getRet_word_url() {
        return ret_word_url;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getStatus() {
        return status;
    }

    public long getTask_eta() {
        return task_eta;
    }

    public String getWid() {
        return wid;
    }

    public void setQueue_ahead(int queue_ahead) {
        this.queue_ahead = queue_ahead;
    }

    public void setRet_word_url(String ret_word_url) {
        this.ret_word_url = ret_word_url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_eta(long task_eta) {
        this.task_eta = task_eta;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
