package app.webview.core.compat;

import android.webkit.MimeTypeMap;

import com.vivo.v5.interfaces.IMimeTypeMap;

/**
 * MIME types for the system web view, from the platform's MimeTypeMap.
 */
public final class MimeTypeMapImpl implements IMimeTypeMap {
    public static MimeTypeMapImpl instance;

    @Override
    public String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    @Override
    public String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public boolean hasExtension(String extension) {
        return MimeTypeMap.getSingleton().hasExtension(extension);
    }

    @Override
    public boolean hasMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }

    @Override
    public String remapGenericMimeType(String mimeType, String url, String contentDisposition) {
        return mimeType;
    }
}
