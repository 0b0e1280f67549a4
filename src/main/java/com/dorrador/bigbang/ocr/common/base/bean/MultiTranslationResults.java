/*
 * Response holder for sentence-level translation: timing, an int code, a message and a list of
 * SingleTranslationResult items. Plain getters and setters wrap the private fields, so code
 * defaults to 0 and the rest to null until filled in.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import java.util.List;

/**
 * 句子级别翻译结果返回
 */
public class MultiTranslationResults {

    /**
     * 时间花费
     */
    private String cost_time;

    /**
     * 出错标记
     */
    private int code;

    /**
     * 出错信息
     */
    private String msg;
    /*
     * 翻译结果
     */
    private List<SingleTranslationResult> result;

    public String getCost_time() {
        return cost_time;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, which is null if never set, so check it before iterating.
     */
    public List<SingleTranslationResult> getResult() {
        return result;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<SingleTranslationResult> result) {
        this.result = result;
    }
}
