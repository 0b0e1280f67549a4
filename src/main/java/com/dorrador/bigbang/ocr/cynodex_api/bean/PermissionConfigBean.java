/*
 * Serializable holder for two AI painting server flags, an admin flag and a ban flag, both 0 when
 * built with no arguments.
 */
package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.io.Serializable;

public class PermissionConfigBean implements Serializable {
    private static final long serialVersionUID = -1028943848246070987L;

    public int is_painting_admin;//AI 绘画服务端配置
    public int is_ban; //ai绘画封号 //AI 绘画服务端配置
    public PermissionConfigBean() {
        is_painting_admin = 0;
        is_ban = 0;
    }

    public PermissionConfigBean(int is_painting_admin, int is_ban) {
        this.is_painting_admin = is_painting_admin;
        this.is_ban = is_ban;
    }


}
