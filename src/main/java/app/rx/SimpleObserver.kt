/*
 * Adapts an RxJava Observer so that subclasses handle only completion. Subscription and errors are
 * ignored, onNext casts each item to Boolean and discards it, and onComplete calls the abstract
 * onCompleted.
 */
package app.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimpleObserver : Observer<Any> {
    final override fun onSubscribe(d: Disposable) {}
    final override fun onNext(t: Any) {
        // Observable 返回类型：Boolean，忽略这个信息
        val aBoolean = t as Boolean
    }

    final override fun onError(e: Throwable) {}

    abstract fun onCompleted()

    final override fun onComplete() {
        onCompleted()
    }
}
