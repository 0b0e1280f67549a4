/*
 * Serializable holder for one theme entry: a path string, three int values for background colour,
 * background image and name resource, and a selection flag. Either constructor leaves select
 * false.
 */
package com.dorrador.bigbang.ocr.bean;

import java.io.Serializable;

public class ThemeBean implements Serializable {

    /**
     * A fixed id, so serialized copies stay readable while the class fields stay compatible.
     */
    private static final long serialVersionUID = -7002619102516876338L;

    public String themePath;

    /**
     * 背景色
     */
    public int bgColor;

    /**
     * 背景图片
     */
    public int bgDrawable;

    /**
     * 名称
     */
    public int nameResId;

    /**
     * Defaults to false in both constructors; callers flip it to mark the chosen theme.
     */
    public boolean select = false;

    public ThemeBean() {
        super();
    }

    public ThemeBean(String themePath, int bgColor, int bgDrawable, int nameResId) {
        this.themePath = themePath;
        this.bgColor = bgColor;
        this.bgDrawable = bgDrawable;
        this.nameResId = nameResId;
    }
}
