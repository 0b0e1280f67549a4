// Stand-in for JetpackMvvm's EventLiveData (me.hgj.jetpackmvvm): a one-shot event, an UnPeekLiveData whose value
// anyone may set.
package me.hgj.jetpackmvvm.callback.livedata.event

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class EventLiveData<T> : UnPeekLiveData<T>()
