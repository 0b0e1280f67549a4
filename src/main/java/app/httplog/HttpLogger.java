/*
 * Groups static logging constants built from the platform line separator, including a doubled
 * separator and two-element omitted-body arrays, with an instance tag that buildTag prefixes with
 * a direction label.
 */
package app.httplog;

import app.settings.ThreadLocalProvider;

public final class HttpLogger {

    public static final String lineSeparator = System.getProperty("line.separator");
    public static final String doubleLineSeparator = new StringBuilder().append(lineSeparator).append(lineSeparator).toString();
    public static final String[] omittedResponseBody = new String[]{lineSeparator, "Omitted response body"};
    public static final String[] omittedRequestBody = new String[]{lineSeparator, "Omitted request body"};

    // 日志标记符
    public static final String[] logMarkers = {"-A-", "-R-", "-M-", "-S-"};

    public static final ThreadLocalProvider defaultConfig = new ThreadLocalProvider(9);

    public String tag;

    /**
     * With tag "abc", true yields HttpLog-Request-abc and false HttpLog-Response-abc; tag must be
     * set first, because String.concat throws on a null argument.
     */
    public String buildTag(boolean isRequest) {
        if (isRequest) return "HttpLog-Request-".concat(this.tag);
        return "HttpLog-Response-".concat(this.tag);
    }
}
