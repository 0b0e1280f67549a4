/*
 * Runnable that pushes one download's progress to the page. It looks up the JavaScript progress
 * callback registered for the package named by packageData.a_4, then calls it through a
 * javascript: URL on the owner's WebView.
 */
package app.jsbridge;

import android.text.TextUtils;

import com.bbk.appstore.openinterface.DownloadPackageData;

import app.device.identity.Logger;
import app.util3.CommonUtils2;

public class ProgressCallback implements Runnable {
    public final ProgressHolder owner;
    public final DownloadPackageData packageData;
    public final int progress;

    public ProgressCallback(ProgressHolder owner, DownloadPackageData packageData, int progress) {
        this.owner = owner;
        this.packageData = packageData;
        this.progress = progress;
    }

    @Override
    public void run() {
        String progressCallback = "";
        String downloadPkg = "";
        // progressCallbacks is indexed in step with packageNames, so it needs an entry at every
        // index the loop reaches. The loop stops at the first match.
        for (int i = 0; i < owner.owner.packageNames.size(); i++) {
            Logger.print("AppStoreJsInterface", "progressCallback = " + owner.owner.progressCallbacks.get(i) + " downloadPkg = " + owner.owner.packageNames.get(i) + " data.mPackageName = " + packageData.a_4);
            if (TextUtils.equals(packageData.a_4, owner.owner.packageNames.get(i))) {
                downloadPkg = owner.owner.packageNames.get(i);
                progressCallback = owner.owner.progressCallbacks.get(i);
                Logger.print("AppStoreJsInterface", "loadUrl downloadPkg = " + downloadPkg + " progressCallback= " + progressCallback);
                break;
            }
        }
        Logger.print("AppStoreJsInterface", "loadUrl progress = " + progress + " downloadPkg = " + downloadPkg + " progressCallbackFunc = " + progressCallback);
        // With no match the callback name is empty. Example: callback onProgress and progress 45
        // give javascript:onProgress('45').
        String url = "javascript:" + progressCallback + "('" + progress + "')";
        CommonUtils2.loadWebUrl(owner.owner.webView, url);
    }
}
