package logging

import android.util.Log
import app.log2.Logger

/** Logs this text at debug level through the app's Logger. */
fun String.logDebug() {
    Logger.writeLog(arrayOf<Any?>(this), Log.DEBUG, false)
}

/** Logs msg at info level under tag through the app's Logger. */
fun logInfo(tag: String?, msg: String?) {
    Logger.logInfo(tag, msg)
}
