package com.vivo.v5.system;

import android.webkit.WebIconDatabase;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebIconDatabase;

import java.lang.reflect.Method;

import vivo.util.VLog;

/**
 * Adapter over the platform WebIconDatabase singleton. Every method does nothing when
 * getInstance() returned null, so callers get no error and no callback in that case.
 */
public final class WebIconDatabaseSystem implements IWebIconDatabase {
    public static WebIconDatabase webIconDatabase;
    public static WebIconDatabaseSystem instance;

    public WebIconDatabaseSystem() {
        // The field is static, so each new instance overwrites the reference that all instances
        // share.
        webIconDatabase = WebIconDatabase.getInstance();
    }

    /**
     * Request the icon for page URL asynchronously. Then the icon will be received by IconListener callback.
     * The hidden system API is called through reflection; a warning is logged where it is not available.
     * @param resolver The content resolver.
     * @param url The page URL.
     * @param listener Receives the icon.
     */
    @Override
    public final void bulkRequestIconForPageUrl(android.content.ContentResolver resolver, String url, final IWebIconDatabase.IconListener listener)
    {
        if (webIconDatabase != null) {
            // Wraps the caller's listener so platform callbacks reach it. The listener is not
            // null-checked, so a null listener only fails when an icon actually arrives.
            final WebIconDatabase.IconListener iconListener = new WebIconDatabase.IconListener() {
                public final void onReceivedIcon(String url, android.graphics.Bitmap icon) {
                    listener.onReceivedIcon(url, icon);
                }
            };

            try{
                Class webIconDatabaseClass = Class.forName("android.webkit.WebIconDatabase");
                // The lookup uses the exact parameter types (ContentResolver, String, IconListener). If the
                // platform declares anything else, the lookup throws and the request is dropped
                // with only a warning, so the listener is never called.
                Method method = webIconDatabaseClass.getDeclaredMethod("bulkRequestIconForPageUrl", android.content.ContentResolver.class, String.class, WebIconDatabase.IconListener.class);
                method.setAccessible(true);
                method.invoke(webIconDatabase, resolver, url, iconListener);
            }catch (Exception e){
                // Catches every Exception, including failures thrown from inside the invoked
                // method, not just a missing method.
                VLog.w("WebIconDatabaseSystem", "Current system do not support this API!");
            }
        }
    }

    /**
     * Closes the database.
     */
    @Override
    public final void close()
    {
        if (webIconDatabase != null) {
            webIconDatabase.close();
        }
    }

    /**
     * Open the icon database.
     * @param path The path of the database.
     */
    @Override
    public final void open(String path)
    {
        if (webIconDatabase != null) {
            webIconDatabase.open(path);
        }
    }

    /**
     * Releases the icon for the given page.
     * @param pageUrl The page's url.
     */
    @Override
    public final void releaseIconForPageUrl(String pageUrl)
    {
        if (webIconDatabase != null) {
            webIconDatabase.releaseIconForPageUrl(pageUrl);
        }
    }

    /**
     * Remove all known icons from the icon database.
     */
    @Override
    public final void removeAllIcons()
    {
        if (webIconDatabase != null) {
            webIconDatabase.removeAllIcons();
        }
    }

    /**
     * Request the icon for page URL asynchronously. Then the icon will be received by IconListener callback.
     * @param url The page URL.
     * @param listener Receives the icon.
     */
    @Override
    public final void requestIconForPageUrl(String url, final IWebIconDatabase.IconListener listener)
    {
        if (webIconDatabase != null) {
            webIconDatabase.requestIconForPageUrl(url, new WebIconDatabase.IconListener() {
                public final void onReceivedIcon(String url, android.graphics.Bitmap icon) {
                    listener.onReceivedIcon(url, icon);
                }
            });
        }
    }

    /**
     * Retains the icon for the given page.
     * @param pageUrl The page's url.
     */
    @Override
    public final void retainIconForPageUrl(String pageUrl)
    {
        if (webIconDatabase != null) {
            webIconDatabase.retainIconForPageUrl(pageUrl);
        }
    }

    @Keep
    public interface IconListener {
        void onReceivedIcon(String url, android.graphics.Bitmap icon);
    }
}
