// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.interfaces;

import android.graphics.Bitmap;
import android.webkit.WebIconDatabase;
import androidx.annotation.Keep;
import java.lang.reflect.Method;

public interface IWebIconDatabase {
    void bulkRequestIconForPageUrl(android.content.ContentResolver resolver, String url, IWebIconDatabase.IconListener listener);
    void close();
    void open(String path);
    void releaseIconForPageUrl(String pageUrl);
    void removeAllIcons();
    void requestIconForPageUrl(String url, IWebIconDatabase.IconListener listener);
    void retainIconForPageUrl(String pageUrl);
    interface IconListener {
            void onReceivedIcon(String url, Bitmap icon);
        }
}
