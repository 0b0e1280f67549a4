package app.ui

import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Collects this process's log output once, in the background: run() fills cachedValue;
 * loadValue() reads it at once when the cache is still empty. Started at most once by
 * ViewUtils.createLogRecord, which holds [lock] while creating [instance].
 */
class DelayedTask(context: Context) : Thread() {
    val appContext: Context = context.applicationContext ?: context

    @Volatile
    var cachedValue: String? = null

    override fun run() {
        val value = loadValue()
        synchronized(this) {
            if (cachedValue == null) {
                cachedValue = value
            }
        }
    }

    /** The log lines logcat holds for this process, or null when they cannot be read. */
    fun loadValue(): String? {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "--pid=" + Process.myPid()))
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                val builder = StringBuilder()
                var line = reader.readLine()
                while (line != null) {
                    builder.append(line).append('\n')
                    line = reader.readLine()
                }
                builder.toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: DelayedTask? = null
    }
}
