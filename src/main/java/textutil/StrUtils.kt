package textutil

import android.util.Base64

/**
 * Text helpers of the RPC log upload.
 */
object StrUtils {
    /**
     * The upload payload as sent to the log-collect service: Base64 of its UTF-8 bytes, no line
     * breaks.
     */
    @JvmStatic
    fun encode(text: String): String {
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
