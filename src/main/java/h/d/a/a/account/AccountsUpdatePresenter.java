/*
 * Passes the system AccountManager's account-change events on to any number of listeners through
 * one shared singleton. registerListener adds a listener and attaches the singleton to
 * AccountManager the first time. onAccountsUpdated hands the accounts array to each listener in
 * order, and unregisterListener removes a listener and detaches the singleton.
 */
package h.d.a.a.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;

import com.vivo.utils.VALog;

import account.http.AccountsUpdateListener;
import app.util2.AppUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountsUpdatePresenter implements OnAccountsUpdateListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile AccountsUpdatePresenter instance;
    /**
     * Copy-on-write iteration lets listeners be added or removed during a broadcast without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<AccountsUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Records whether this object is attached to AccountManager, so it is added or removed only
     * once.
     */
    public boolean registered = false;

    public static AccountsUpdatePresenter getInstance() {
        if (instance == null) {
            synchronized (AccountsUpdatePresenter.class) {
                if (instance == null) {
                    instance = new AccountsUpdatePresenter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        VALog.i("AMLoginPresenter", "onAccountsUpdated ...");
        Iterator<AccountsUpdateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAccountsUpdated(accounts);
        }
    }

    public void registerListener(AccountsUpdateListener listener, boolean notifyNow) {
        VALog.i("AMLoginPresenter", "registBBKAccountsUpdateListener");
        // Null and duplicate listeners are ignored.
        if (!(listener == null || this.listeners.contains(listener))) {
            this.listeners.add(listener);
        }
        AccountManager manager = AccountManager.get(AppUtils.getAppContext());
        try {
            VALog.d("AMLoginPresenter", "registBBKAccountsUpdateListener is add :" + this.registered);
            if (!this.registered) {
                // A null handler makes AccountManager deliver callbacks on the main thread.
                // notifyNow only takes effect on the first registration, because later calls skip
                // this branch.
                manager.addOnAccountsUpdatedListener(this, null, notifyNow);
                this.registered = true;
            }
        } catch (Exception e) {
            VALog.w("AMLoginPresenter", "", e);
        }
    }

    public void unregisterListener(AccountsUpdateListener listener) {
        VALog.i("AMLoginPresenter", "unRegistBBKAccountsUpdateListener");
        if (listener != null) {
            this.listeners.remove(listener);
        }
        AccountManager manager = AccountManager.get(AppUtils.getAppContext());
        try {
            VALog.d("AMLoginPresenter", "unRegistBBKAccountsUpdateListener is add : " + this.registered);
            // Detaches whenever attached, even if other listeners remain, so those listeners get
            // no updates until registerListener runs again.
            if (this.registered) {
                manager.removeOnAccountsUpdatedListener(this);
                this.registered = false;
            }
        } catch (Exception e) {
            VALog.w("AMLoginPresenter", "", e);
        }
    }
}
