// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): the client the app store tells of
// package status. No app store runs here, so it is never called.
package com.bbk.appstore.openinterface;

import android.os.Binder;

public interface IClientInterface {
    default void syncPackageStatus(String packageName, int packageStatus) {
    }

    abstract class Stub extends Binder implements IClientInterface {
    }
}
