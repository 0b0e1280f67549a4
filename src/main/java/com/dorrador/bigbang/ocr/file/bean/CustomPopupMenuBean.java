/*
 * Mutable holder pairing an int, a name string and a selected flag, each read and written through
 * plain getters and setters that do no validation.
 */
package com.dorrador.bigbang.ocr.file.bean;

public class CustomPopupMenuBean {

    private int drawable;

    private String name;

    /**
     * Starts false until setSelected is called.
     */
    private boolean selected;

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // A null name prints as name='null', the same as the literal string "null".
        return "CustomPopupMenuBean{" + "drawable=" + drawable + ", name='" + name + '\'' + ", selected=" + selected + '}';
    }
}
