package account;

import com.bbk.account.base.OnBBKAccountsUpdateListener;

/**
 * 账号登录的监听
 */
public final class AccountsUpdateListener implements OnBBKAccountsUpdateListener {

}
