/*
 * Holds the send-message and bind-phone endpoint addresses, each built once from
 * ModuleConfig.BASE_URL and a path.
 */
package app.login.api;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

public interface BindPhoneUrls {
    String sendMsgUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/send_msg");

    String bindPhoneUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/bindphone");
}
