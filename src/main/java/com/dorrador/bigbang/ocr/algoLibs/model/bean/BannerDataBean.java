/*
 * Holds banner options read from a banner's JSON data. The constructor sets only check_login,
 * while need_share starts false and the share title, subtitle and URL start as empty strings.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;

public class BannerDataBean implements Serializable {
    private static final long serialVersionUID = -3654987431106469960L;

    /**
     * 是否需要获取分享内容
     */
    public boolean need_share = false;
    /**
     * 是否需要检查登录状态
     */
    public boolean check_login;


    public String share_title = "";
    public String share_sub_title = "";
    public String share_url = "";



    public BannerDataBean(boolean check_login) {
        this.check_login = check_login;
    }
}
