// Stand-in for JetpackMvvm's UnPeekLiveData (me.hgj.jetpackmvvm): a MutableLiveData that does not replay to a new
// observer the value set before it subscribed; each observer gets only values set after it began observing.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = version
        super.observe(owner, Observer<T> { value ->
            if (version > startVersion) {
                observer.onChanged(value)
            }
        })
    }
}
