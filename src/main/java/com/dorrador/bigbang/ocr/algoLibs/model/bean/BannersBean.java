/*
 * A serializable holder for a list of banners; the list stays null until it is set or
 * deserialized.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;
import java.util.List;

public class BannersBean implements Serializable {
    private static final long serialVersionUID = -1684345355897775273L;

    public List<BannerBean> banners;
}
