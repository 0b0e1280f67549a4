package app.log.format;

public final class LevelSegment extends Segment {
    public final boolean infoLevel;

    public LevelSegment(String token, boolean infoLevel) {
        super(token);
        this.infoLevel = infoLevel;
    }

    @Override
    public final String format2(long timesta, String context, String channel) {
        // true writes "INFO", false writes "I", for every occurrence of the token.
        if (infoLevel)
            return context.replace(token, "INFO");
        else
            return context.replace(token, "I");
    }
}
