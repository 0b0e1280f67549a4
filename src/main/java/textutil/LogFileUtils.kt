package textutil

import java.io.File

/**
 * Reads the RPC log files kept in the log directory.
 */
object LogFileUtils {
    /**
     * The whole text of dir/name, or null when it cannot be read.
     */
    @JvmStatic
    fun readFile(dir: String?, name: String?): String? {
        return try {
            File(dir, name ?: return null).readText()
        } catch (e: Exception) {
            null
        }
    }
}
