// Stand-in for vivo's account SDK (com.bbk.account.base): told the account info asked for.
package com.bbk.account.base;

public interface OnAccountInfoResultListener {
}
