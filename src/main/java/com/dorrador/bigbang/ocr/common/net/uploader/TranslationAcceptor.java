/*
 * Captures the arguments of one upload. When the Rx stream emits, it ignores the emitted value and
 * calls GridManager.uploadFile with the stored arguments, so an emission becomes a deferred upload
 * of the held image bytes.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import grid.GridManager;
import io.reactivex.functions.Consumer;

public final class TranslationAcceptor implements Consumer {

    public final GridManager service;

    public final String sessionId;

    public final int index;

    public final String tag;

    public final long startTime;

    public final long endTime;

    public final String from;

    public final String to;

    public final byte[] imageData;

    public TranslationAcceptor(GridManager service, String sessionId, int index, String tag, long startTime, long endTime, String from, String to, byte[] imageData) {
        this.service = service;
        this.sessionId = sessionId;
        this.index = index;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.from = from;
        this.to = to;
        this.imageData = imageData;
    }

    @Override
    public void accept(Object i) {
        // The image array is stored by reference, so any change made to it before accept runs
        // changes what gets uploaded.
        service.uploadFile(sessionId, index, tag, startTime, endTime, from, to, imageData);
    }
}
