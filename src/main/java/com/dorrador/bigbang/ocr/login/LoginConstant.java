/*
 * Shared keys, route strings and input patterns for the login screens, plus the integer login
 * status values.
 */
package com.dorrador.bigbang.ocr.login;

public interface LoginConstant {
    /**
     * An optional leading 0, then 13, 14, 15 or 18, then nine digits. So "13812345678" (11 digits)
     * matches, and "01512345678" matches as well.
     */
    String PHONE_PATTERN = "0?(13|14|15|18)[0-9]{9}";
    /**
     * Exactly six digits, so "123456" matches and "12345" does not.
     */
    String CODE_PATTERN = "[0-9]{6}";
    String VERIFY_TYPE_KEY = "verifyType";
    String VERIFY_FROM_TYPE = "fromType";
    String VERIFY_REMOVE_ACCOUNT = "remove_account";
    String VERIFY_REGISTER_OTHER_LOGIN = "register_login";
    String VERIFY_TYPE = "forgotPassword_login";
    String VERIFY_TYPE_ACCOUNT = "forgotPassword_account";
    String VERIFY_TYPE_OTHER_LOGIN = "forgotPassword_other_login";
    String VERITY_TYPE_OTHER_PAGE = "login_other_page";
    String LOGIN_PHONE = "login_phone";
    String LOGIN_EMAIL = "login_email";

    String LOGIN_ACTIVITY = "login_activity";
    String FORGET_ACTIVITY = "forget_activity";
    String SET_ACTIVITY = "set_activity";
    String REGISTER_ACTIVITY = "register_activity";
    String RESET_ACTIVITY = "reset_activity";
    String HOST_LOGIN = "login";

    /**
     * Login state as an int: 1 means logged in and 0 means logged out.
     */
    interface LoginStatus{
        int LOGIN_IN = 1;
        int LOGIN_OUT = 0;
    }
}
