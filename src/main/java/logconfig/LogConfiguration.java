package logconfig;

import java.util.Map;

/**
 * The log configuration App builds at start: the formatters a logger turns json, xml, throwables,
 * threads, stack traces, borders and other objects into text with. A LogConfiguration made with a
 * kind alone is the default formatter or writer of that kind (10: thread formatter, 11: file writer).
 */
public final class LogConfiguration {
    public final int kind;
    public final Object jsonFormatter;
    public final Object xmlFormatter;
    public final Object throwableFormatter;
    public final Object threadFormatter;
    public final Object stackTraceFormatter;
    public final Object borderFormatter;
    public final Map objectFormatters;

    public LogConfiguration(int kind) {
        this.kind = kind;
        this.jsonFormatter = null;
        this.xmlFormatter = null;
        this.throwableFormatter = null;
        this.threadFormatter = null;
        this.stackTraceFormatter = null;
        this.borderFormatter = null;
        this.objectFormatters = null;
    }

    public LogConfiguration(Builder builder) {
        this.kind = -1;
        this.jsonFormatter = builder.r;
        this.xmlFormatter = builder.s;
        this.throwableFormatter = builder.t;
        this.threadFormatter = builder.u;
        this.stackTraceFormatter = builder.v;
        this.borderFormatter = builder.w;
        this.objectFormatters = builder.x;
    }

    /**
     * Collects the formatters; App fills in a default for each one left null.
     * r: json, s: xml, t: throwable, u: thread, v: stack trace, w: border, x: object formatters.
     */
    public static final class Builder {
        public final int kind;
        public Object r;
        public Object s;
        public Object t;
        public Object u;
        public Object v;
        public Object w;
        public Map x;

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
