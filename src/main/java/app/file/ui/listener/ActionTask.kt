/*
 * Adapts a no-argument lambda to BooleanObserver by invoking it from finish.
 */
package app.file.ui.listener

import app.scan.sync.task.BooleanObserver

class ActionTask(@JvmField val callback: () -> Unit)  : BooleanObserver() {
    override fun finish() {
        callback()
    }
}
