/*
 * One item of the result list in MultiTranslationResults, pairing a source text with its
 * translation and the language codes on each side. Its private fields have matching accessors;
 * index defaults to 0 and the strings to null until set.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * 句子级别翻译结果的每一项
 */
public class SingleTranslationResult {
    /**
     * 源语言编码类型
     */
    private String from;

    /**
     * 源数据
     */
    private String content;

    /**
     * 目标语言编码类型
     */
    private String to;

    /**
     * 翻译结果
     */
    private String translation;

    /**
     * 段落序号
     */
    private int index;

    /**
     * 识别后文本中的出错标记
     */
    private String err;

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public String getTo() {
        return to;
    }

    public String getTranslation() {
        return translation;
    }

    public int getIndex() {
        return index;
    }

    public String getErr() {
        return err;
    }


    /**
     * The setters apply values unchecked; nothing here ties from and to to content and
     * translation, or keeps index unique across a list.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
