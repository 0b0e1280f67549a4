/*
 * Loads a theme package into a Resources object on a background thread and publishes it on
 * ThemeManager. onPreExecute calls the listener's onStart. doInBackground resolves the theme file
 * through CryptoHelper, builds an AssetManager for it by reflection and wraps it in Resources with
 * the app's display metrics and configuration; it also records the package name, saved path and
 * skin name. onPostExecute stores the result and clears the loading flag, then reports success to
 * the listener and to each ThemeListener, or reports failure.
 */
package app.resource;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.card.CryptoHelper;
import app.skin.callback.SkinListener;
import theme.ThemeListener;

public final class SkinLoadTask extends AsyncTask  {
    public final ThemeManager host;
    public final SkinListener callback;

    public SkinLoadTask(ThemeManager host, SkinListener listener) {
        super();
        this.host = host;
        this.callback = listener;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        ThemeManager mgr = this.host;
        Resources resources = null;

        try {
            // Only exactly one argument is handled. Zero or several arguments return null, which
            // onPostExecute reports as a failure.
            if (strings.length == 1) {
                String mThemeName = strings[0];
                String themePath = CryptoHelper.resolveThemePath(mgr.context, mThemeName);
                // A null or missing theme path also returns null, and the manager is left
                // untouched.
                if (themePath != null && new File(themePath).exists()) {
                    PackageInfo packageArchiveInfo = mgr.context.getPackageManager().getPackageArchiveInfo(themePath, PackageManager.GET_ACTIVITIES);
                    String mThemePackage;
                    if (packageArchiveInfo != null) {
                        mThemePackage = packageArchiveInfo.packageName;
                        mgr.packageName = mThemePackage;
                    }

                    // addAssetPath is not public API, so it is called by reflection. Any exception
                    // on this path is caught below and turns into a null result.
                    AssetManager assetManager = AssetManager.class.newInstance();
                    Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
                    method.invoke(assetManager, themePath);
                    Resources mResources = mgr.context.getResources();
                    resources = new Resources(assetManager, mResources.getDisplayMetrics(), mResources.getConfiguration());
                    ThemeManager.saveSkinPath(mgr.context, themePath);
                    // Keeps only the part after the last slash, so "themes/dark.skin" is stored as
                    // "dark.skin".
                    if (mThemeName.contains("/")) {
                        mThemeName = mThemeName.substring(mThemeName.lastIndexOf("/") + 1);
                    }

                    mgr.skinName = mThemeName;
                    // defaultSkin becomes false here on the background thread, before the
                    // resources reach the manager in onPostExecute.
                    mgr.defaultSkin = false;
                }
            }

            return resources;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object data) {
        // Runs on the main thread. resources is overwritten even with null, so a failed load also
        // clears any theme resources loaded before. The listener must not be null; onStart already
        // called it unconditionally.
        Resources mResources = (Resources) data;
        ThemeManager mgr = this.host;
        mgr.loading = false;
        mgr.resources = mResources;
        SkinListener listener = this.callback;
        if (mResources != null) {
            listener.onSuccess();
            Iterator iterator;
            ArrayList listeners;
            // Theme listeners are notified in list order, and only after the caller's onSuccess.
            if ((listeners = mgr.listeners) != null) {
                iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    ThemeListener mListener = (ThemeListener) iterator.next();
                    mListener.onThemeUpdate();
                }
            }
        } else {
            mgr.defaultSkin = true;
            listener.onFailed();
        }
    }

    @Override
    public final void onPreExecute() {
        this.callback.onStart();
    }
}
