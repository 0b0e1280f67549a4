/*
 * Observes LiveData for MainActivity, with the type set at construction choosing how each new
 * value is handled. The handlers lock the side drawer, refresh login state, start or pick a guide,
 * take loaded user info, warn about a removed account, toggle loading, or finish an update
 * download by starting the install. Each value is cast according to the type, so an observer must
 * be attached only to data of the matching kind.
 */
package com.dorrador.bigbang.ocr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import app.tasks.DialogUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.StoragePaths;
import com.dorrador.bigbang.ocr.person.model.AppData;
import app.main.fragment.actions.NoOpClickListener;

import java.io.File;

import me.hgj.jetpackmvvm.ext.download.DownloadResultState;

public final class MainActivityObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (type) {
            case 0:
                Boolean locked = (Boolean) obj;
                if (locked != null && locked) {
                    DrawerLayout drawerLayout = mainActivity.drawerLayout;
                    if (drawerLayout != null) {
                        // Gravity 5 is RIGHT. The drawer is closed first and then set to
                        // LOCK_MODE_LOCKED_CLOSED (1), so it cannot be swiped open; false or null
                        // changes nothing.
                        drawerLayout.closeDrawer(5);
                        mainActivity.drawerLayout.setDrawerLockMode(1);
                    }
                }
                return;
            case 1:
                MainActivity.refreshLoginState(mainActivity);
                return;
            case 2:
                mainActivity.enterGuide((String) obj);
                return;
            case 3:
                MainActivity.showGuideType(mainActivity, (String) obj);
                return;
            case 4:
                mainActivity.onUserInfoLoaded((AppData) obj);
                return;
            case 5:
                // The value must not be null. Only true shows the notice, with a single button
                // whose listener does nothing further.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Context context = this.activity;
                if (booleanValue) {
                    DialogUtils.buildDialog(context, context.getString(com.dorrador.bigbang.ocr.resource.R.string.account_remove_title), context.getString(com.dorrador.bigbang.ocr.resource.R.string.account_remove_message), context.getString(com.dorrador.bigbang.ocr.resource.R.string.i_know), null, null, 0, NoOpClickListener.INSTANCE, null, false);
                }
                return;
            case 6:
                Boolean bool = (Boolean) obj;
                MainActivity.onLoadingChanged(mainActivity, bool);
                return;
            case 7:
                // Only Success and Error dismiss the loading dialog; any other state is ignored.
                if (!(obj instanceof DownloadResultState.Success)) {
                    if (obj instanceof DownloadResultState.Error) {
                        mainActivity.dismissLoading();
                        return;
                    }
                    return;
                }
                mainActivity.dismissLoading();
                // The package is looked for at StoragePaths.appDir. If it is missing, or no
                // content URI can be made, no install starts.
                File newFileOrNull = AppUtils2.newFileOrNull(StoragePaths.appDir);
                boolean fileExists = AppUtils2.isFileExists(newFileOrNull);
                Intent intent = null;
                if (fileExists) {
                    // FileProvider.getUriForFile requires a provider declared with this authority,
                    // which is the package name plus ".fileProvider".
                    String authority = AppUtils2.app.getPackageName() + ".fileProvider";
                    Uri uriForFile = FileProvider.getUriForFile(AppUtils2.app, authority, newFileOrNull);
                    if (uriForFile != null) {
                        // install the downloaded package
                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        // Flag 1 grants the installer read access to the content URI. The added
                        // flag is FLAG_ACTIVITY_NEW_TASK, which is needed because the application
                        // context, not an activity, starts the intent.
                        installIntent.setFlags(1);
                        intent = installIntent.addFlags(268435456);
                    }
                }
                if (intent != null) {
                    AppUtils2.app.startActivity(intent);
                    return;
                }
                return;
            default:
                break;
        }
    }
}
