/*
 * String keys naming each share target, such as WeChat, SMS, QQ, album, link or email, grouped in
 * an annotation type.
 */
package com.dorrador.bigbang.ocr.share.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time; only its constants reach the compiled
 * code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareAppType {

    /**
     * 更多
     */
    String SHARE_TYPE_MORE = "share_type_more";

    /**
     * 好友
     */
    String SHARE_TYPE_FRIEND = "share_type_friens";

    /**
     * 微信
     */
    String SHARE_TYPE_WECHAT = "share_type_wechat";

    /**
     * 短信
     */
    String SHARE_TYPE_SMS = "share_type_sms";


    /**
     * QQ
     */
    String SHARE_TYPE_QQ = "share_type_qq";


    /**
     * 相册
     */
    String SHARE_TYPE_ALBUM = "share_type_album";


    /**
     * 链接
     */
    String SHARE_TYPE_LINK = "share_type_link";


    /**
     * 邮件
     */
    String SHARE_TYPE_EMAIL = "share_type_email";
}
