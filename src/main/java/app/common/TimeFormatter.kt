/*
 * Turns a seconds-based timestamp into a relative or absolute display string, based on its age
 * against the current clock.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化工具类
 * 统一时间戳到显示文字的映射
 */
object TimeFormatter {
    
    /**
     * 格式化时间戳为显示文字
     * @param timestamp 秒级时间戳
     * @return 时间显示文字（刚刚发布/X小时前/MM-dd HH:mm:ss/yyyy-MM-dd HH:mm:ss）
     */
    @JvmStatic
    fun formatTime(timestamp: Long): String {
        val millis = timestamp * 1000
        val diff = System.currentTimeMillis() - millis
        // Ages up to one hour, including future times whose difference is negative, give the first
        // label; 7,200,000 ms gives 7200000 / 3600000 = 2 hours; under a year omits the year.
        return when (diff) {
            in Long.MIN_VALUE..3600000 -> "刚刚发布"
            in 3600001..86400000 -> "${diff / 3600000}小时前"
            in 86400001L until 365L * 86400000 -> {
                val sdf = SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)
                sdf.format(Date(millis))
            }
            else -> {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                sdf.format(Date(millis))
            }
        }
    }
}
