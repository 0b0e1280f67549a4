/*
 * Serializable value object for one theme choice: a path, a background color and drawable, a
 * string resource for its name, and a selection flag.
 */
package com.dorrador.bigbang.ocr.person.ui;

import java.io.Serializable;

public class ThemeBean implements Serializable {
    /**
     * 序列化过程就是将对象转换成二进制。由于ThemeBean没有手动设置版本，当手动设置一个版本后避免类成员变化之后出现序列化发生的异常
     */
    private static final long serialVersionUID = -7002619102516876338L;
    public String themePath;
    public int bgColor;
    public int bgDrawable;
    /**
     * Starts false; ThemeAdapter shows the selection animation and circle only for a bean where
     * this is true.
     */
    public boolean select = false;
    public int nameResId;

    public ThemeBean() {
    }

    public ThemeBean(String themePath, int bgColor, int bgDrawable, int nameResId) {
        this.themePath = themePath;
        this.bgColor = bgColor;
        this.bgDrawable = bgDrawable;
        this.nameResId = nameResId;
    }
}
