/*
 * Base for share pages; subclasses supply the URL, title, description, image URL, share view and
 * share type. shareImage makes a bitmap in one of two ways: type 1 downloads the image URL on the
 * ImageCache thread pool, and type 2 snapshots the share view's drawing cache and posts it to the
 * main handler. saveNewsImage writes a bitmap to the same news_image/news_image.png path on
 * external storage that showShareDialog passes to the item click listener. showShareDialog keeps
 * one dialog in the static AppIconCache.shareDialog. It replaces any dialog that is showing, and
 * uses AppIconCache.fallbackShare when no activity matches a fixed target package.
 */
package com.vivo.webviewsdk.ui.activity;

import com.vivo.webviewsdk.R;
import app.common.BitmapUtil;
import app.card.TaskRunnable;
import app.scroll.CallbackHolder;
import app.share.AppIconCache;
import app.share.ShareItemClickListener;
import app.share.dialog.DispatchRunnable;
import app.share.dialog.ShareDialog;
import app.tasks.ActionClickListener;
import app.util.ListUtils;
import app.log2.Logger;
import app.util.NetStateHelper;
import app.helpers.ImageCache;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import app.hybrid.AppGlobals;
import app.bridge.RefreshListenerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;


import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import vivo.util.VLog;

public abstract class BaseShareFragmentActivity extends FragmentActivity {
    /**
     * Listener mode 18, created once for each activity instance.
     */
    public final ActionClickListener navigationClickListener = new ActionClickListener(this, 18);
    public String shareDescription;
    public String shareImageUrl;
    public String shareTitle;
    public String shareUrl;

    public abstract int getShareType();

    public abstract String getShareDescription();

    public abstract String getShareImageUrl();

    public abstract String getShareTitle();

    public abstract String getShareUrl();

    public abstract View getShareView();

    public abstract void setupShareView();

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setupShareView runs after the framework onCreate, so the window and fragments are ready.
        setupShareView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The cache is attached before its static dialog is read; dismiss errors are ignored so
        // state saving always finishes.
        AppIconCache.getInstance().attach(getApplicationContext());
        Dialog dialog = AppIconCache.shareDialog;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    AppIconCache.shareDialog.dismiss();
                }
            } catch (Exception unused) {
            }
        }
    }

    public final void shareImage() {
        NetStateHelper.getInstance().getClass();
        // With no network the user gets a short toast and nothing is produced for either share
        // type.
        if (!NetStateHelper.isNetworkAvailable()) {
            Logger.info("BaseShareActivity", "isNetworkAvailable false");
            Toast.makeText(this, getString(R.string.webview_sdk_not_connected_to_network_to_try), 0).show();
            return;
        }
        // For type 1, an empty or null image URL returns without any message.
        if (getShareType() == 1) {
            String shareImageUrl = getShareImageUrl();
            Logger.info("BaseShareActivity", "saveBitmap url " + shareImageUrl);
            if (!TextUtils.isEmpty(shareImageUrl)) {
                // The download runs off the main thread on the shared pool; the result goes back
                // through a CallbackHolder bound to this activity.
                ImageCache.threadPool.execute(new TaskRunnable(shareImageUrl, new CallbackHolder(this, 3), 23));
                return;
            }
            return;
        }
        // Share types other than 1 and 2 do nothing.
        if (getShareType() == 2) {
            View shareView = getShareView();
            RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter(this);
            // Without a share view nothing is posted. With one, the drawing cache is turned on and
            // built first, so getDrawingCache returns the current rendering.
            if (shareView != null) {
                shareView.setDrawingCacheEnabled(true);
                shareView.buildDrawingCache();
                ListUtils.getMainHandler().post(new DispatchRunnable(this, shareView.getDrawingCache(), 13, refreshListenerAdapter));
            }
        }
    }

    // Writes the bitmap to news_image/news_image.png on external storage.
    public static void saveNewsImage(BaseShareFragmentActivity baseShareFragmentActivity, Bitmap bitmap) {
        baseShareFragmentActivity.getClass();
        File file = new File(Environment.getExternalStorageDirectory(), "news_image");
        // mkdir creates only the last directory level, and its result is not checked; if it fails,
        // opening the stream throws into the catch below.
        if (!file.exists()) {
            file.mkdir();
        }
        File imageFile = new File(file, "news_image.png");
        FileOutputStream fileOutputStream = null;
        try {
            // PNG quality 100. On failure the error is logged only when Logger is enabled.
            // closeQuietly in finally closes the stream again, including on the path that already
            // closed it.
            fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            Logger.info("BaseShareActivity", "save success");
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                VLog.d("BaseShareActivity", "save bitmap fail", e);
            }
        } finally {
            BitmapUtil.closeQuietly(fileOutputStream);
        }
        imageFile.getAbsolutePath();
    }

    public final void showShareDialog() {
        AppGlobals.instance.getClass();
        // The cache is attached before its static dialog and icon map are used.
        AppIconCache appIconCache = AppIconCache.getInstance();
        appIconCache.attach(getApplicationContext());
        String shareUrl = getShareUrl();
        String shareTitle = getShareTitle();
        String shareDescription = getShareDescription();
        LogUtils.logDebug("ShareUtils", "showShareDialog activity " + this + " url " + shareUrl + " title " + shareTitle + " desc " + shareDescription);
        LogUtils.logDebug("ShareUtils", "mShareDialog " + AppIconCache.shareDialog);
        if (AppIconCache.shareDialog != null) {
            LogUtils.logDebug("ShareUtils", " mShareDialog.isShowing() " + AppIconCache.shareDialog.isShowing());
        }
        Dialog dialog = AppIconCache.shareDialog;
        // A dialog that is showing is dismissed and cleared, so two share dialogs never stack. A
        // dialog that exists but is not showing keeps its reference until it is replaced below.
        if (dialog != null && dialog.isShowing()) {
            AppIconCache.shareDialog.dismiss();
            AppIconCache.shareDialog = null;
            LogUtils.logDebug("ShareUtils", "dismiss before show");
        }
        Context applicationContext = getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.tencent.mm");
        // The intent has only a package and no action, so this asks whether that package has any
        // default-category activity at all.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean hasShareApp = queryIntentActivities != null && queryIntentActivities.size() > 0;
        if (hasShareApp) {
            // The icon of the first matching activity is cached under the package name.
            AppIconCache.iconCache.put("com.tencent.mm", queryIntentActivities.get(0).loadIcon(packageManager));
        }
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Same location saveNewsImage writes to; the listener receives only the path, whether or
        // not a file exists there.
        String imagePath = absolutePath + "/news_image/news_image.png";
        if (!hasShareApp) {
            // Without a matching app only the URL is handed to fallbackShare; no dialog is built.
            AppIconCache.fallbackShare(this, shareUrl);
        } else {
            try {
                AppIconCache.shareDialog = new ShareDialog(this, hasShareApp);
                String string = applicationContext.getString(com.vivo.mirafen.share.R.string.share_sdk_share);
                ShareDialog shareDialog = AppIconCache.shareDialog;
                View view = shareDialog.panelView;
                // The title is set only when both the panel and the title view exist.
                if (view != null && shareDialog.titleView != null) {
                    view.setVisibility(View.VISIBLE);
                    shareDialog.titleView.setText(string);
                }
                AppIconCache.shareDialog.gridView.setOnItemClickListener(new ShareItemClickListener(appIconCache, this, shareUrl, imagePath, shareTitle, shareDescription));
                // A finishing activity must not show a dialog. The new one is left unshown, and
                // any dialog already showing there is dismissed and cleared.
                if (isFinishing()) {
                    Dialog currentDialog = AppIconCache.shareDialog;
                    if (currentDialog != null && currentDialog.isShowing()) {
                        AppIconCache.shareDialog.dismiss();
                        AppIconCache.shareDialog = null;
                        LogUtils.logDebug("ShareUtils", "activity is finishing destroy share dialog");
                    }
                    LogUtils.logDebug("ShareUtils", "activity is finishing");
                } else {
                    AppIconCache.shareDialog.show();
                }
            } catch (Exception e) {
                VLog.e("ShareUtils", "showShareDialog show exception: " + e.toString());
            }
        }
        // The getters are called again here, so the values logged can differ from those passed to
        // the dialog.
        Logger.info("BaseShareActivity", "shareTitle " + getShareTitle() + ", shareUrl=:" + getShareUrl() + "VERSIONCODE1");
    }
}
