/*
 * Implements the account SDK's account-info result listener with an empty class body.
 */
package jsbridge;

import com.bbk.account.base.OnAccountInfoResultListener;

public final class AccountInfoListener implements OnAccountInfoResultListener {
}
