/*
 * Item that holds display text, a drawable id, a selection state, an optional count string and a
 * Size. getDisplayStr joins the count and the text for display.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.text.TextUtils;
import android.util.Size;

public class SimplenessTextBean {
    private String content;
    private int drawable;
    private boolean isSelect;

    private String countStr;
    /**
     * countStr and size stay null until their setters run, because the constructor sets only the
     * first three fields.
     */
    private Size size;

    public SimplenessTextBean(String content, int drawable, boolean isSelect) {
        this.content = content;
        this.drawable = drawable;
        this.isSelect = isSelect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    /**
     * A null or empty countStr returns content unchanged; countStr "3" with content "Scan" gives "
     * (3) Scan", leading space included.
     */
    public String getDisplayStr() {
        return TextUtils.isEmpty(countStr) ? content : " (" + countStr + ") " + content;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
