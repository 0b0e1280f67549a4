package logformat;

import app.log.format.Segment;

/**
 * Replaces its token with the message (kind 0) or the current thread's name (kind 1).
 */
public final class TextSegment extends Segment {
    public final int kind;

    public TextSegment(String token, int kind) {
        super(token);
        this.kind = kind;
    }

    @Override
    public String format2(long timestamp, String context, String message) {
        String text = kind == 1 ? Thread.currentThread().getName() : message;
        return context.replace(token, text == null ? "" : text);
    }
}
