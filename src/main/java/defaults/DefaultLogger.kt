package defaults

import android.util.Log
import com.dorrador.bigbang.pdfium.LoggerInterface

/**
 * The PDF renderer's default logger: writes to logcat.
 */
class DefaultLogger : LoggerInterface {
    override fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    override fun e(tag: String, th: Throwable?, msg: String?) {
        Log.e(tag, msg ?: "", th)
    }
}
