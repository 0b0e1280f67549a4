/*
 * Holds the URL of the invite-code popup that is about to be shown.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

public class InviteCodeBean {
    //即将弹出的邀请码弹窗url
    public String pop_up_url;
}
