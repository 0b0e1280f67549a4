/*
 * Marker ProgressCallback that carries the AppStoreJsInterface and the requested PackageData; the
 * controller's shared download stub reads both when progress arrives.
 */
package app.jsbridge;

import com.bbk.appstore.openinterface.PackageData;

import app.store.AppStoreDownloadController;

public class ProgressHolder implements AppStoreDownloadController.ProgressCallback {

    public ProgressHolder(AppStoreJsInterface jsif, final PackageData packageData) {
        this.owner = jsif;
        this.packageData = packageData;
    }

    public final AppStoreJsInterface owner;
    public final PackageData packageData;
}
