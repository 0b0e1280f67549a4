/*
 * Marker StatusCallback that carries the AppStoreJsInterface whose activity the controller's
 * shared status stub posts to.
 */
package app.jsbridge;

import app.store.AppStoreDownloadController;

public class PackageStatusHolder implements AppStoreDownloadController.StatusCallback {

    public PackageStatusHolder(AppStoreJsInterface jsif) {
        this.owner = jsif;
    }

    public final AppStoreJsInterface owner;
}
