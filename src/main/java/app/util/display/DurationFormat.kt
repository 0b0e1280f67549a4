/*
 * Splits a duration into its largest whole unit. The number and unit labels are built by separate
 * methods that share the same millisecond thresholds.
 */
package app.util.display

object DurationFormat {
    @JvmStatic
    fun formatDuration(durationMillis: Long): String = when {
        durationMillis < 1000 -> "0"
        durationMillis < 60000 -> (durationMillis / 1000).toString()
        durationMillis < 3600000 -> (durationMillis / 60000).toString()
        durationMillis < 86400000 -> (durationMillis / 3600000).toString()
        else -> (durationMillis / 86400000).toString()
    }

    @JvmStatic
    fun tickInterval(durationSeconds: Long): Long = when {
        durationSeconds < 60 -> 1L
        durationSeconds < 3600 -> 10L
        durationSeconds < 86400 -> 600L
        else -> 3600L
    }

    @JvmStatic
    fun tickDivisor(durationSeconds: Long): Long = when {
        durationSeconds <= 60 -> 5L
        durationSeconds <= 3600 -> 60L
        durationSeconds <= 86400 -> 3600L
        else -> 86400L
    }

    @JvmStatic
    fun durationUnit(durationMillis: Long): String = when {
        // Anything under one second is also labelled in seconds, which matches the "0" from
        // formatDuration.
        durationMillis < 1000 -> "秒"
        durationMillis < 60000 -> "秒"
        durationMillis < 3600000 -> "分钟"
        durationMillis < 86400000 -> "小时"
        else -> "天"
    }
}
