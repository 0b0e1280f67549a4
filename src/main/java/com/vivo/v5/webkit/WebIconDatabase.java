/*
 * Gives access to page favicons by forwarding each call to a backing IWebIconDatabase. The
 * constructor fetches that object through bridge code 12201 and stores it in a static field shared
 * by all instances. getInstance caches the first instance it creates. The two request methods
 * adapt the caller's IconListener into a lambda for the backing callback. Every method does
 * nothing when the backing object is null.
 */
package com.vivo.v5.webkit;

import android.content.ContentResolver;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebIconDatabase;

import app.webview.adapter.WebViewBridge;

@Keep
public class WebIconDatabase {
    private static WebIconDatabase sWebIconDatabase = null;
    private static IWebIconDatabase sVivoWebIconDatabase = null;

    @Keep
    public interface IconListener {
        void onReceivedIcon(String url, Bitmap icon);
    }

    /**
     * Because the constructor is public, each direct construction calls the bridge again and
     * replaces the static backing object, which also changes the one used by the instance
     * getInstance returns.
     */
    public WebIconDatabase() {
        sVivoWebIconDatabase = (IWebIconDatabase) WebViewBridge.invokeByCode(12201);
    }

    public static WebIconDatabase getInstance() {
        if (sWebIconDatabase == null) {
            sWebIconDatabase = new WebIconDatabase();
        }

        return sWebIconDatabase;
    }

    public void open(String path) {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.open(path);
        }
    }

    public void close() {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.close();
        }
    }

    public void removeAllIcons() {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.removeAllIcons();
        }
    }

    public void requestIconForPageUrl(String url, IconListener listener) {
        if (sVivoWebIconDatabase != null) {
            // The listener receives the URL passed to the backing callback, not the url that was
            // requested. Nothing is delivered if the backing object is null.
            sVivoWebIconDatabase.requestIconForPageUrl(url, (fixedUrl, icon) -> {
                listener.onReceivedIcon(fixedUrl, icon);
            });
        }
    }

    public void bulkRequestIconForPageUrl(ContentResolver cr, String where,
                                          IconListener listener) {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.bulkRequestIconForPageUrl(cr, where, (fixedUrl, icon) -> {
                listener.onReceivedIcon(fixedUrl, icon);
            });
        }
    }

    public void retainIconForPageUrl(String url) {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.retainIconForPageUrl(url);
        }
    }

    public void releaseIconForPageUrl(String url) {
        if (sVivoWebIconDatabase != null) {
            sVivoWebIconDatabase.releaseIconForPageUrl(url);
        }
    }
}
