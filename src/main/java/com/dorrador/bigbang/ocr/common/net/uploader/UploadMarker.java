/*
 * An empty marker interface; it declares no methods.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

public interface UploadMarker {
}
