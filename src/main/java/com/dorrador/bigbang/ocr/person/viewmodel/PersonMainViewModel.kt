/*
 * Holds state for the person main screen and listens on the default EventBus for WxBindInfo
 * results. The init block fetches the person module manager from the HTTP logic-manager portal and
 * registers this view model with EventBus. onCleared unregisters it, so events stop once the view
 * model is cleared. When a WxBindInfo event arrives, the loading dialog is dismissed and
 * bindSuccess takes the event's success value.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import com.dorrador.bigbang.ocr.person.model.WxBindInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import org.greenrobot.eventbus.Subscribe

class PersonMainViewModel : BaseViewModel() {
    val unPeekEvent: UnPeekLiveData<Any> = UnPeekLiveData()
    val unPeekSignal: UnPeekLiveData<Any> = UnPeekLiveData()
    private val isWXInstall = MutableLiveData(false)
    val personModuleManager: IPersonModuleManager
    val bindSuccess = MutableLiveData(false)

    init {
        personModuleManager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
        // The isRegistered check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Found by EventBus through the annotation and the WxBindInfo parameter type, so it must stay
     * public and keep that single parameter.
     */
    @Subscribe
    fun requestServerSuccess(wxBindInfo: WxBindInfo) {
        loadingChange.dismissDialog.value = false
        bindSuccess.value = wxBindInfo.isSuccess()
    }
}
