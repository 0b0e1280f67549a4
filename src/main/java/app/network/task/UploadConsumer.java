/*
 * RxJava Consumer that ignores the value it receives and starts an erasure request on
 * ErasureNetClient with the captured tag, task data, URL and image bytes, so each upstream item
 * triggers one upload.
 */
package app.network.task;

import io.reactivex.functions.Consumer;

public final class UploadConsumer implements Consumer {
    public final ErasureNetClient owner;
    public final Object tag;
    public final int taskIndex;
    public final String taskName;
    public final long startMillis;
    public final long endMillis;
    public final String requestId;
    public final String url;
    public final byte[] imageBytes;

    public UploadConsumer(ErasureNetClient owner, Object tag, int taskIndex, String taskName, long startMillis, long endMillis, String requestId, String url, byte[] imageBytes) {
        this.owner = owner;
        this.tag = tag;
        this.taskIndex = taskIndex;
        this.taskName = taskName;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.requestId = requestId;
        this.url = url;
        this.imageBytes = imageBytes;
    }

    @Override
    public final void accept(Object it) {
        // Given requestErase's parameter order, the field named requestId becomes the upload URL
        // and the field named url becomes the output file path.
        owner.requestErase(tag, taskIndex, taskName, startMillis, endMillis, requestId, url, imageBytes);
    }
}
