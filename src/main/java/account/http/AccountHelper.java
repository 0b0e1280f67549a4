/*
 * Reads and writes data on the first device account of one fixed type through AccountManager, and
 * builds the signature the binding code sends. Every lookup calls getAccount again, so results
 * follow the current login state. When no account exists, most methods return null or do nothing,
 * and they log and swallow exceptions; getRegionCode returns "" instead and does not catch. Token
 * lookup falls back through user data and the stored auth token. login starts the system
 * add-account flow for that type.
 */
package account.http;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.md5.Wave;
import com.vivo.utils.VALog;

import account.util.AccountUtils;
import app.text.BuilderUtils;
import app.util2.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class AccountHelper {
    private static final String TAG = "AccountBase";
    public Context context;
    /**
     * Volatile so that the double-checked getInstance never hands out a half-built helper.
     */
    public static volatile AccountHelper instance;

    public AccountHelper() {
        context = AppUtils.getAppContext();
    }

    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    public String getOpenId() {
        return getAccountInfo("openid");
    }

    /**
     * The account is looked up on every call; a missing account, a missing key or any exception
     * all give null.
     */
    public String getAccountInfo(String key) {
        try {
            Account account = getAccount();
            AccountManager accountManager = AccountManager.get(AppUtils.getAppContext());
            if (account == null) {
                return null;
            }
            VALog.d(TAG, "getAccountInfo key: " + key);
            String value = accountManager.getUserData(account, key);
            return value;
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return null;
        }
    }

    /**
     * This method has no try/catch, so AccountManager exceptions reach the caller, and a key that
     * was never set comes back as null, not "".
     */
    public String getRegionCode() {
        String regionCode;
        Account account = getAccount();
        AccountManager accountManager = AccountManager.get(AppUtils.getAppContext());
        if (account != null) {
            regionCode = accountManager.getUserData(account, "regionCode");
        } else {
            regionCode = "";
        }
        VALog.i(TAG, BuilderUtils.concatTwo("getAccountRegionCode regioncode:", regionCode));
        return regionCode;
    }


    public String getAuthToken() {
        try {
            Account account = getAccount();
            if (account == null) {
                return null;
            }
            AccountManager accountManager = AccountManager.get(context);
            return accountManager.peekAuthToken(account, "BBKOnLineServiceAuthToken");
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return null;
        }
    }

    /**
     * If several accounts of the type exist, only the first array element is used; an empty array
     * or an exception gives null.
     */
    public Account getAccount() {
        Account account;
        try {
            AccountManager accountManager = AccountManager.get(AppUtils.getAppContext());
            Account[] accountArr = accountManager.getAccountsByType("BBKOnLineService");
            if (accountArr.length > 0) {
                account = accountArr[0];
            } else {
                account = null;
            }
            return account;
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return null;
        }
    }

    // Signs the package name and, when logged in, the account name.
    public String getSignature() {
        // Stays "" if the UTF-8 URL-decode throws.
        String md5 = "";
        ArrayList<String> arrayList = new ArrayList<>();
        // List order is package name, then the account name: logged out gives [packageName],
        // logged in as "a" gives [packageName, "a"]; a null or empty name is left out.
        arrayList.add(context.getPackageName());
        Account account = AccountHelper.getInstance().getAccount();
        String str = null;
        if (account != null) {
            str = account.name;
        }
        if (AccountUtils.isNotEmpty(str)) {
            arrayList.add(str);
        }
        try {
            md5 = URLDecoder.decode(Wave.getM2ForPost(context, arrayList), "utf-8");
        } catch (UnsupportedEncodingException e) {
            VALog.e(TAG, "", e);
        }
        return md5;
    }

    /**
     * Checks in order: user data "vivotoken" if non-empty and AccountUtils reports a supported
     * version, then the peeked auth token, then user data "vivoToken" (capital T). If that last
     * value is used, it is saved as the auth token, so a later call returns it from step two. If
     * all three are empty, the empty value is still written to the auth token and returned.
     */
    public String getVivoToken() {
        String vivoToken = getAccountInfo("vivotoken");
        if (!TextUtils.isEmpty(vivoToken) && AccountUtils.isAccountVersionSupported()) {
            return vivoToken;
        }
        vivoToken = getAuthToken();
        if (TextUtils.isEmpty(vivoToken)) {
            vivoToken = getAccountInfo("vivoToken");
            setAuthToken2(vivoToken);
        }
        return vivoToken;
    }

    /**
     * Does nothing when logged out; any exception from AccountManager is logged and dropped.
     */
    public void setAuthToken2(String authToken) {
        try {
            Account mAccount = getAccount();
            if (mAccount == null) {

                return;
            }
            AccountManager accountManager = AccountManager.get(context);
            accountManager.setAuthToken(mAccount, "BBKOnLineServiceAuthToken", authToken);
        } catch (Exception e) {
            VALog.e(TAG, "", e);
        }

    }

    public void updateAccountInfo(String key, String value) {
        try {
            Account mAccount = getAccount();
            if (mAccount == null) {

                return;
            }
            // Only the key is logged, never the value.
            VALog.d(TAG, "updateAccountInfo key : " + key);
            AccountManager accountManager = AccountManager.get(context);
            accountManager.setUserData(mAccount, key, value);
        } catch (Exception e) {
            VALog.e(TAG, "", e);
        }
    }


    /**
     * Logged in means getAccount found at least one account of the type.
     */
    public boolean isLogin() {
        boolean result = getAccount() != null;
        VALog.d(TAG, "account isLogin : " + result);
        return result;
    }

    public void login(String loginpkgName, String fromDetail, String jumpPage, Activity activity) {
        VALog.d(TAG, "Account not exist. Do login");
        // Does nothing when loginpkgName is null or empty; otherwise an empty fromDetail falls
        // back to loginpkgName.
        if (loginpkgName != null && !TextUtils.isEmpty(loginpkgName) && loginpkgName != "") {

            if (fromDetail == null || TextUtils.isEmpty(fromDetail) || fromDetail == "") {
                fromDetail = loginpkgName;
            }
            // The activity is dereferenced here, so it must be non-null once a package name is
            // given.
            VALog.i(TAG, BuilderUtils.newBuilderFive("login pkgName : ", loginpkgName, "\tfromDetail : ", fromDetail, "\tactivityName : ")
                    .append(activity.getComponentName()).append("\tactivity : ").append(activity.toString()).toString());
            AccountManager accountManager = AccountManager.get(activity);
            Bundle bundle = new Bundle();
            bundle.putString("loginpkgName", loginpkgName);
            bundle.putString("fromDetail", fromDetail);
            bundle.putString("fromcontext", activity.toString());
            bundle.putString("loginJumpPage", jumpPage);
            // The options bundle carries the login package, detail, the activity's toString and
            // the jump page; the auth token type, features, callback and handler are all null, so
            // this code never sees the result.
            accountManager.addAccount("BBKOnLineService", null, null, bundle, activity, null, null);
        }
    }
}
