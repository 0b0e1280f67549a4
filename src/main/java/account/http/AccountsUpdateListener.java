package account.http;

import android.accounts.Account;

/**
 * 账号变更更新的监听方式
 */
public interface AccountsUpdateListener {
    /**
     * Invoked when the set of accounts in the Accounts have been changed.
     *
     * @param accounts The current accounts
     */
    public void onAccountsUpdated(Account[] accounts);
}
