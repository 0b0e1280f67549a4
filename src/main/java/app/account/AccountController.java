/*
 * Keeps one process-wide account state: the singleton holds the account SDK handle, a cached open
 * id and one LoginListener. accountListener is handed to the accounts-update presenter; on each
 * update it refreshes openId from AccountHelper, or clears it to "" when logged out, then reports
 * the login flag to loginListener. The first getInstance call reads AppConfig.instance.context, so
 * AppConfig.instance must be set beforehand.
 */
package app.account;

import android.accounts.Account;

import account.http.AccountHelper;
import account.http.AccountSdk;
import account.http.AccountsUpdateListener;
import app.mirafen.AppConfig;
import app.device.identity.Logger;

public class AccountController {
    private static final String TAG = "AccountManager";

    public static volatile AccountController instance = null;

    /**
     * An empty string means no id is cached, and callers treat empty as a cache miss.
     */
    public String openId = "";

    /**
     * Only one listener is held; assigning a new one replaces the previous.
     */
    public LoginListener loginListener;

    public static AccountSdk accountSdk;

    public AccountsUpdateListener accountListener = new AccountsUpdateListener() {
        @Override
        public void onAccountsUpdated(Account[] accounts) {
            Logger.print(TAG, "onAccountsUpdated,isLogin:" + accountSdk.isLogin());
            if (accountSdk.isLogin()) {
                AccountController accountController = AccountController.this;
                accountController.openId = AccountHelper.getInstance().getOpenId();
            } else {
                AccountController.this.openId = "";
            }
            if (loginListener != null) {
                loginListener.onLoginStateChange(AccountController.getInstance().accountSdk.isLogin());
            }
        }
    };

    public AccountController() {
        AppConfig appCfg = AppConfig.instance;
        accountSdk = AccountSdk.getInstance(appCfg.context);
    }

    /**
     * Double-checked locking; the volatile instance lets the unsynchronized first read see a fully
     * built controller.
     */
    public static AccountController getInstance() {
        if (instance == null) {
            synchronized (AccountController.class) {
                if (instance == null) {
                    instance = new AccountController();
                }
            }
        }
        return instance;
    }

    /**
     * Told about the login state once the accounts have been updated.
     */
    public interface LoginListener {
        void onLoginStateChange(boolean isLogin);
    }
}
