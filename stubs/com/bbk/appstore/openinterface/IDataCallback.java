// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): answers a package query. No app store runs
// here, so it is never called.
package com.bbk.appstore.openinterface;

import android.os.Binder;

public interface IDataCallback {
    abstract class Stub extends Binder implements IDataCallback {
    }
}
