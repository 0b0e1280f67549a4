/*
 * A worker whose init and run do nothing, leaving taskType at 0.
 */
package app.cloud.sync2

import android.content.Context

class EmptySyncTask(context: Context?) : CallbackWorker(context) {
    override fun init() {

    }

    override fun run() {

    }
}
