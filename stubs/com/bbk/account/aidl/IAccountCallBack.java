// Stand-in for vivo's account service interface (com.bbk.account.aidl): the callback the account service calls.
package com.bbk.account.aidl;

import android.os.Binder;

public interface IAccountCallBack {
    abstract class Stub extends Binder implements IAccountCallBack {
    }
}
