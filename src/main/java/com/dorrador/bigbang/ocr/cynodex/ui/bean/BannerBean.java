/*
 * A serializable banner entry that names its image either by URL or by resource id.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    /**
     * Declared explicitly so Java serialization does not compute an id from the class shape.
     */
    private static final long serialVersionUID = 7347228595001460721L;
    public String img_url;
    public int resourceId;

    public BannerBean(String img_url, int resourceId) {
        this.img_url = img_url;
        this.resourceId = resourceId;
    }
}
