/*
 * Holds the text output of a photo translation as a list of ResultBean entries. Each entry pairs
 * recognised text with its translation and adds dish-name fields and layout data. The outer class
 * only stores and returns the list.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import java.util.List;

/**
 * <p>
 * 翻译图片产物文字信息
 */
public class PhotoTranslateTextBean {

    /**
     * 产物结果列表
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so Java needs an enclosing PhotoTranslateTextBean instance to
     * construct one directly; its fields are public and also reachable through accessors.
     */
    public class ResultBean {
        /**
         * 是否菜名
         */
        public boolean dish_flag;

        /**
         * 翻译过后的菜名
         */
        public String clean_dish_tran;

        /**
         * 行高
         */
        public String text_height;

        /**
         * 原文
         */
        public String content;
        /**
         * frame is a public String array with no accessor, so read or write it directly.
         */
        public String[] frame;

        /**
         * 原文对应翻译
         */
        public String trans_content;

        /**
         * 菜名
         */
        public String clean_dish_name;

        public String getClean_dish_name() {
            return clean_dish_name;
        }

        public String getClean_dish_tran() {
            return clean_dish_tran;
        }

        public String getContent() {
            return content;
        }

        /**
         * This boolean accessor uses the get prefix rather than is.
         */
        public boolean getDish_flag() {
            return dish_flag;
        }

        /**
         * Line height is kept as a String, so any numeric use needs parsing by the caller.
         */
        public String getText_height() {
            return text_height;
        }

        public String getTrans_content() {
            return trans_content;
        }

        public void setClean_dish_name(String clean_dish_name) {
            this.clean_dish_name = clean_dish_name;
        }

        public void setClean_dish_tran(String clean_dish_tran) {
            this.clean_dish_tran = clean_dish_tran;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDish_flag(boolean dish_flag) {
            this.dish_flag = dish_flag;
        }

        public void setText_height(String text_height) {
            this.text_height = text_height;
        }

        public void setTrans_content(String trans_content) {
            this.trans_content = trans_content;
        }
    }
}
