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

    /** Finishes the page index text "current/" with the page count, e.g. "2/" and 5 pages give "2/5". */
    public static void setIndexText(java.util.List<?> pages, StringBuilder builder, android.widget.TextView textView) {
        textView.setText(builder.append(pages == null ? 0 : pages.size()).toString());
    }

    /** The parts one after another, e.g. ("w=", 3) gives "w=3". */
    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
