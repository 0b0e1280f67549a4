/*
 * Marker interface with no methods, the type taken by CertificateGuideView.setStartCallBack.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

public interface StartCallback {
}
