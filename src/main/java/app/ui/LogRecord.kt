package app.ui

/**
 * One collected log entry (ViewUtils.createLogRecord): its id (spanId is the same id), an empty
 * trace id, the log text and the time it was taken.
 */
class LogRecord {
    var id: String = ""
    var traceId: String = ""
    var spanId: String = ""
    var data: String = ""
    var timestamp: Long = 0L
}
