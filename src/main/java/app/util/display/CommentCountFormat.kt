/*
 * Builds Chinese-language count labels for comments and compact large numbers.
 */
package app.util.display

object CommentCountFormat {
    @JvmStatic
    fun commentCountText(count: Int): String {
        // Negative counts show as zero.
        val safe = if (count <= 0) 0 else count
        return "共${safe}条评论"
    }

    @JvmStatic
    fun formatCompactCount(count: Int): String {
        if (count < 10000) return count.toString()
        // Counts are shown in units of ten thousand. For example, 15000 becomes "1.5万", and 20000
        // becomes "2.0万", which is trimmed to "2万".
        var text = String.format("%.1f", count / 10000.0) + "万"
        if (text.contains(".0")) {
            text = text.replace(".0", "")
        }
        return text
    }
}
