// Stand-in for vivo's account SDK (com.bbk.account.base): told when the signed-in accounts change.
package com.bbk.account.base;

public interface OnBBKAccountsUpdateListener {
}
