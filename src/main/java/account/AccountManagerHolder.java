/*
 * Holds one lazily created wrapper around the BBK account manager. getInstance builds it with
 * double-checked locking, and the constructor stores the manager in a static field that the static
 * helpers read. isLoggedIn, getAccountManager and registerListener read that field without
 * creating it, so they rely on getInstance having run first; login calls getInstance itself before
 * starting the login flow.
 */
package account;

import app.hybrid.AppGlobals;

import com.bbk.account.base.BBKAccountManager;
import com.bbk.account.base.OnBBKAccountsUpdateListener;
import com.vivo.webviewsdk.account.AccountActivityProxy;

/**
 *  账号基座接入
 */
public final class AccountManagerHolder {
    public static volatile AccountManagerHolder instance;
    public static volatile BBKAccountManager accountManager;
    /**
     * Each holder keeps one listener object, so repeated registerListener calls pass the same
     * instance.
     */
    public final OnBBKAccountsUpdateListener listener = new AccountsUpdateListener();

    public AccountManagerHolder() {
        accountManager = BBKAccountManager.getInstance(AppGlobals.getInstance().getContext());
    }

    public static AccountManagerHolder getInstance() {
        if (instance == null) {
            synchronized (AccountManagerHolder.class) {
                if (instance == null) {
                    instance = new AccountManagerHolder();
                }
            }
        }
        return instance;
    }

    public static BBKAccountManager getAccountManager() {
        return accountManager;
    }

    public final void registerListener() {
        accountManager.registBBKAccountsUpdateListener(listener);
    }

    public static boolean isLoggedIn() {
        return accountManager.isLogin();
    }

    public static void login(AccountActivityProxy proxy) {
        getInstance();
        accountManager.accountLogin(proxy.getPackageName(), "mirafen_homepage", "1", proxy);
    }
}
