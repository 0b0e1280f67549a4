/*
 * Holds the WeChat login endpoint address, joined from ModuleConfig.BASE_URL and its path.
 */
package app.login.api;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

public interface WxLoginUrls {
    String wxLoginUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/wx_login");
}
