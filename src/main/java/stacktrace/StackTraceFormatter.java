package stacktrace;

/**
 * Formats stack trace elements one a line; kind 0 is the default formatter.
 */
public final class StackTraceFormatter {
    public final int kind;

    public StackTraceFormatter(int kind) {
        this.kind = kind;
    }

    public String format(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("\tat ").append(element);
        }
        return sb.toString();
    }
}
