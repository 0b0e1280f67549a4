/*
 * Maps between file extensions and MIME types by forwarding to a backing IMimeTypeMap. The private
 * constructor, run once through getSingleton, gets that object with bridge code 10501 and keeps it
 * in a static field. The instance methods depend on that field and return an empty string or false
 * when it is null. getFileExtensionFromUrl is the exception: it calls the bridge directly and
 * needs no instance.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IMimeTypeMap;

import app.webview.adapter.WebViewBridge;

@Keep
public class MimeTypeMap {
    private static MimeTypeMap sMimeTypeMap = null;
    private static IMimeTypeMap sVivoMimeTypeMap = null;

    /**
     * This calls the bridge directly with code 10502, so it works even if getSingleton has never
     * been called. The result is cast to String.
     */
    public static String getFileExtensionFromUrl(String url) {
        return (String) WebViewBridge.invokeByCode(10502, url);
    }

    private MimeTypeMap() {
        sVivoMimeTypeMap = (IMimeTypeMap) WebViewBridge.invokeByCode(10501);
    }

    public static MimeTypeMap getSingleton() {
        if (null == sMimeTypeMap) {
            sMimeTypeMap = new MimeTypeMap();
        }
        return sMimeTypeMap;
    }

    public String getMimeTypeFromExtension(String extension) {
        // When the backing map is absent, an empty string is returned rather than null. A null
        // returned by the backing map is passed through unchanged.
        String mimeType = "";
        if (null != sVivoMimeTypeMap) {
            mimeType =  sVivoMimeTypeMap.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    public String getExtensionFromMimeType(String mimeType) {
        String extension = "";
        if (null != sVivoMimeTypeMap) {
            extension =  sVivoMimeTypeMap.getExtensionFromMimeType(mimeType);
        }
        return extension;
    }

    public boolean hasExtension(String extension) {
        boolean hasExtension = false;
        if (null != sVivoMimeTypeMap) {
            hasExtension =  sVivoMimeTypeMap.hasExtension(extension);
        }
        return hasExtension;
    }

    public boolean hasMimeType(String mimeType) {
        boolean hasExtension = false;
        if (null != sVivoMimeTypeMap) {
            hasExtension =  sVivoMimeTypeMap.hasMimeType(mimeType);
        }
        return hasExtension;
    }

    public String remapGenericMimeType(String mimeType, String url,
                                       String contentDisposition) {
        String remapMimeType = "";
        if (null != sVivoMimeTypeMap) {
            remapMimeType =  sVivoMimeTypeMap.remapGenericMimeType(mimeType, url, contentDisposition);
        }
        return remapMimeType;
    }

    /**
     * Forwards to the same backing method as remapGenericMimeType, so both methods give the same
     * result for the same arguments.
     */
    public String remapGenericMimeTypePublic(String mimeType, String url,
                                       String contentDisposition) {
        String remapMimeType = "";
        if (null != sVivoMimeTypeMap) {
            remapMimeType =  sVivoMimeTypeMap.remapGenericMimeType(mimeType, url, contentDisposition);
        }
        return remapMimeType;
    }
}
