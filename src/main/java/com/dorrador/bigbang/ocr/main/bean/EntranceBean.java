/*
 * Serializable description of one home-screen entry: a drawable resource id, an optional name, an
 * optional numeric id, a type string and a "new" flag. The four constructors fill different
 * subsets of these fields, so the fields they skip keep their Java defaults until a setter runs.
 * The HOME_*_TYPE constants give the string values that the type field is compared against.
 */
package com.dorrador.bigbang.ocr.main.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class EntranceBean implements Serializable {
    private int drawableId;
    private String name;
    private int id;
    private String type;
    /**
     * Stays false unless the four-argument constructor with isNew or setIsNew changes it.
     */
    private boolean isNew = false;

    /**
     * Leaves name null and id at 0.
     */
    public EntranceBean(int drawableId, String type) {
        this.drawableId = drawableId;
        this.type = type;
    }

    public EntranceBean(int drawableId, String name, String type) {
        this.drawableId = drawableId;
        this.name = name;
        this.type = type;
    }

    public EntranceBean(int drawableId, String name, String type, boolean isNew) {
        this.drawableId = drawableId;
        this.name = name;
        this.type = type;
        this.isNew = isNew;
    }

    /**
     * Both of the first two parameters are ints, so passing drawableId and id in the wrong order
     * still compiles and silently swaps them.
     */
    public EntranceBean(int id, int drawableId, String name, String type) {
        this.id = id;
        this.drawableId = drawableId;
        this.name = name;
        this.type = type;
    }


    public static final String HOME_FILE_TYPE = "file";
    public static final String HOME_CARD_TYPE = "card";
    public static final String HOME_PHOTO_TYPE = "photo";
    public static final String HOME_EXCEL_TYPE = "excel";

    public int getDrawableId() {
        return drawableId;
    }

    public int getId() {
        return id;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text (class name and hash), not the field values.
        return super.toString();
    }
}
