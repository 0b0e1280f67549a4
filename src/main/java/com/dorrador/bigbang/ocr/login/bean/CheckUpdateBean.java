package com.dorrador.bigbang.ocr.login.bean;

/**
 * One entry of the check-update list (BaseData&lt;List&lt;CheckUpdateBean&gt;&gt;): the feature it
 * concerns (sub_type), how the update is asked for (update_type, 1 = forced) and the text shown with a
 * manual update prompt (content).
 */
public class CheckUpdateBean {
    private int sub_type;
    private int update_type;
    private String content;

    public int getSub_type() {
        return sub_type;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public String getContent() {
        return content;
    }
}
