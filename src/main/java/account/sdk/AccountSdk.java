/*
 * Exposes AccountInfoResultPresenter's behavior under the SDK class name AccountSdk, adding no
 * members of its own.
 */
package account.sdk;

import h.d.a.a.account.AccountInfoResultPresenter;

public class AccountSdk extends AccountInfoResultPresenter {


}
