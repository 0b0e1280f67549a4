/*
 * A Boolean Rx observer that ignores values and errors; it calls the overridable finish from
 * onComplete, not from onError.
 */
package app.scan.sync.task

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BooleanObserver : Observer<Boolean> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(aBoolean: Boolean) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
        finish()
    }

    open fun finish() {
    }
}
