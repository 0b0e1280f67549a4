/*
 * Wraps one ProgressBean, stored exactly as passed to the constructor.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class ImportPdfLoadingEvent {
    private ProgressBean bean;

    public ImportPdfLoadingEvent(ProgressBean bean) {
        this.bean = bean;
    }
}
