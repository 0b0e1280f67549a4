// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): told download progress. No app store runs
// here, so it is never called.
package com.bbk.appstore.openinterface;

import android.os.Binder;

public interface IDownloadCallback {
    default void onPackageStatusChange(int status, DownloadPackageData data) {
    }

    abstract class Stub extends Binder implements IDownloadCallback {
    }
}
