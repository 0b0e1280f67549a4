package app.util2;

/** Builds log and path texts piece by piece. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder newBuilderWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatBuilder(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder concatBuilder(Object first, Object second, Object third, Object fourth) {
        return concatBuilder(first, second, third).append(fourth);
    }

    public static String concatTwo(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concatWithTwoStrings(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    /** The builder with the throwable's message appended, as text. */
    public static String appendErrorMessage(Throwable error, StringBuilder builder) {
        return builder.append(error == null ? null : error.getMessage()).toString();
    }

    /** root, separator, createTime and suffix appended to the builder, as text. */
    public static String buildThumbDir(String root, StringBuilder builder, char separator, long createTime, String suffix) {
        return builder.append(root).append(separator).append(createTime).append(suffix).toString();
    }

    public static String appendPathParts(String root, StringBuilder builder, char separator, long createTime, String suffix) {
        return buildThumbDir(root, builder, separator, createTime, suffix);
    }
}
