package support.text.builder.outline;

/**
 * Small string-building steps the callers chain: start a builder, append and finish.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    /** Appends the exception (its class and message) and returns the whole text. */
    public static String appendException(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String text) {
        return builder.append(text).toString();
    }
}
