// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

public interface IMimeTypeMap {
    String getExtensionFromMimeType(String mimeType);
    String getMimeTypeFromExtension(String extension);
    boolean hasExtension(String extension);
    boolean hasMimeType(String mimeType);
    String remapGenericMimeType(String mimeType, String url, String contentDisposition);
}
