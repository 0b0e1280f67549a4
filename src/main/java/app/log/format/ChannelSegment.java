/*
 * A log segment that replaces every occurrence of its token in the running text and ignores the
 * timestamp.
 */
package app.log.format;

/**
 * mode 为 0 时用传入的 channel 替换 token,否则替换为 X-LOG
 */
public final class ChannelSegment extends Segment {

    public final int mode;

    public ChannelSegment(String token, int mode) {
        super(token);
        this.mode = mode;
    }

    @Override
    public final String format2(long timestamp, String context, String channel) {
        // Any nonzero mode, including a negative one, takes the fixed-text branch.
        switch (mode) {
            case 0:
                return context.replace(token, channel);
            default:
                return context.replace(token, "X-LOG");
        }
    }
}
