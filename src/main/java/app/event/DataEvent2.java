/*
 * Immutable event carrying image dimensions, an alpha flag and two byte arrays, preview and raw.
 */
package app.event;

public final class DataEvent2 extends BaseEvent {
    public final boolean hasAlpha;
    public final int height;
    public final int width;
    public final byte[] previewData;
    public final byte[] rawData;

    public DataEvent2(int eventType, int width, int height, boolean hasAlpha, byte[] previewData, byte[] rawData) {
        super(eventType);
        this.width = width;
        this.height = height;
        this.hasAlpha = hasAlpha;
        // Arrays are stored by reference, so later changes by the sender show through.
        this.previewData = previewData;
        this.rawData = rawData;
    }

}
