/*
 * A serializable banner with a name, a web link, an image URL, a local resource id and a JSON
 * string in data. parseDataBean turns that string into a BannerDataBean.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private static final long serialVersionUID = 7347228595001460721L;

    /**
     * banner name
     */
    public String name;
    //h5链接地址
    public String h5link;
    public String img_url;
    //本地资源id
    public int resourceId;

    public String data;


    public BannerBean(String name, String h5link, String img_url, String data,int resourceId) {
        this.name = name;
        this.h5link = h5link;
        this.img_url = img_url;
        this.data = data;
        this.resourceId = resourceId;
    }
    /**
     * 装换为data 实体
     */
    public BannerDataBean parseDataBean() {
        // Null or empty data skips parsing. A JsonSyntaxException is printed and also falls
        // through, so missing or malformed data still yields the default bean below.
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                BannerDataBean infoBean = gson.fromJson(data, BannerDataBean.class);
                return infoBean;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // This fallback has check_login false, need_share false and empty share title, subtitle
        // and URL.
        return new BannerDataBean(false);
    }
}
