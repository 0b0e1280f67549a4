/*
 * Holds the endpoint addresses for login checks, invitation codes, nickname and avatar updates and
 * update checks, each joined from ModuleConfig.BASE_URL and a path.
 */
package app.login.api;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

public interface UserUrls {
    /**
     * These are not compile-time constants, so they are computed when the interface is initialized
     * and keep the BASE_URL value read at that moment.
     */
    String checkLoginUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/check_login");
    String invitationCodeUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/invitation_code");

    String nicknameUpdateUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/nickname_update");
    String avatarUpdateUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/avatar_update");
    String checkUpdateUrl = AppUtils.appendTwo(new StringBuilder(), ModuleConfig.BASE_URL, "/check_update");
}
