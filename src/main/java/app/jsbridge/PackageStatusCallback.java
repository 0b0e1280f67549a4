/*
 * Runnable that reports one package's status to the page: it finds the JavaScript callback
 * registered for that package on the holder's owner, then loads a javascript: URL calling it with
 * the status into the owner's WebView.
 */
package app.jsbridge;

import android.text.TextUtils;

import app.device.identity.Logger;
import app.util3.CommonUtils2;

public class PackageStatusCallback implements Runnable {
    public final PackageStatusHolder owner;
    public final String packageName;
    public final int status;

    public PackageStatusCallback(PackageStatusHolder owner, String packageName, int status) {
        this.owner = owner;
        this.packageName = packageName;
        this.status = status;
    }

    @Override
    public void run() {
        String statusCallback = "";
        String downloadPkg = "";
        // packageNames and statusCallbacks are read as parallel lists, so the name at index i
        // pairs with the callback at the same index, and the first match ends the search.
        for (int i = 0; i < owner.owner.packageNames.size(); i++) {
            Logger.print("AppStoreJsInterface", "statusCallback = " + owner.owner.statusCallbacks.get(i) + " downloadPkg = " + owner.owner.packageNames.get(i) + " packageName = " + packageName);
            if (TextUtils.equals(packageName, owner.owner.packageNames.get(i))) {
                downloadPkg = owner.owner.packageNames.get(i);
                statusCallback = owner.owner.statusCallbacks.get(i);
                Logger.print("AppStoreJsInterface", "loadUrl downloadPkg = " + downloadPkg + " statusCallback= " + statusCallback);
                break;
            }
        }
        Logger.print("AppStoreJsInterface", "loadUrl packageStatus = " + status + "downloadPkg = " + downloadPkg + " statusCallback= " + statusCallback);
        // If no name matched, statusCallback stays empty. Example: callback onStatus and status 2
        // give javascript:onStatus('2').
        String url = "javascript:" + statusCallback + "('" + status + "')";
        CommonUtils2.loadWebUrl(owner.owner.webView, url);
    }
}
