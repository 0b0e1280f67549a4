/*
 * Builds the account server's endpoint URLs once, at class load, from the device's overseas flag
 * and country code.
 */
package h.d.a.a.config;

import account.util.AccountSystemProperties;
import account.util.SdkConfig;
import app.util2.AppUtils;

public class ServerUrls {
    public static final String BASE_URL;
    public static final String VALIDATE_SDK_TOKEN_URL;
    public static final String VALIDATE_TOKEN_URL;
    public static final String VALIDATE_VIVO_TOKEN_URL;

    static {
        String url;
        StringBuilder newBuilderWith = AppUtils.newBuilderWith("https://");
        String domainKey = "BBKAccount_main_key";
        String domainName = "com.bbk.account";
        String str;
        if (AccountSystemProperties.getInstance().overseas) {
            String getCountryCode = AccountSystemProperties.getInstance().getCountryCode();
            if ("IN".equals(getCountryCode)) {
                str = "in-api.account-service.example";
            } else {
                if ("RU".equals(getCountryCode)) {
                    str = "ru-api.account-service.example";
                } else {
                    str = "asia-api.account-service.example";
                }
            }
            url = SdkConfig.getInstance().getConfigValue(domainKey, str, domainName);
        } else {
            url = "api.account-service.example";
        }
        BASE_URL = newBuilderWith.append(url).toString();
        VALIDATE_VIVO_TOKEN_URL = AppUtils.concatTwo(BASE_URL, "/login/validateVivoToken");
        VALIDATE_SDK_TOKEN_URL = AppUtils.concatTwo(BASE_URL, "/login/user/validateSDKToken");
        VALIDATE_TOKEN_URL = AppUtils.concatTwo(BASE_URL, "/auth/user/validateToken");
    }
}
