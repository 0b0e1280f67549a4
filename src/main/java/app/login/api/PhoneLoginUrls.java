/*
 * Holds the endpoint addresses for phone login, logout, account removal, invitation-code input,
 * SMS sending and checking or changing a phone, each joined from ModuleConfig.BASE_URL and a path.
 */
package app.login.api;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

public interface PhoneLoginUrls {
    String logoutUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/logout");
    String accountRemoveUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/accountRemove");
    String phoneLoginUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/ph_login");
    String inputInvitationCodeUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/input_invitation_code");

    /**
     * Built from the same base and path as BindPhoneUrls.sendMsgUrl.
     */
    String sendMsgUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/send_msg");

    String checkPhoneUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/check_phone");
    String changePhoneUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/change_phone");
}
