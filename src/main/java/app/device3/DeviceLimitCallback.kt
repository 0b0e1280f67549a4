/*
 * Serves several callback roles from one object whose untyped target and flag mean something
 * different in each callback. For billing log events target is a transport; on request errors and
 * results it is a runnable; on completion it is a file-list activity whose folder dialog is
 * opened. Each method casts target to the type it needs, so target must match the callback this
 * object is registered for.
 */
package app.device3

import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import android.util.Log
import com.google.android.gms.internal.play_billing.zzji
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.file.ui.activity.CompletionCallback
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.manager.RequestCallback
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import com.google.gson.reflect.TypeToken
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.Objects

class DeviceLimitCallback(
    @JvmField
    var target: Any? = null,
    @JvmField
    var flag: Boolean = false
) : CompletionCallback, RequestCallback {

    companion object {
        @JvmField
        var instance: DeviceLimitCallback? = null
    }

    @Suppress("UNCHECKED_CAST")
    fun logEvent(event: zzji) {
        if (flag) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // A target that is not a Transport throws ClassCastException here, and this catch swallows
        // it along with send failures.
        try {
            (target as Transport<zzji>).send(Event.ofData(event))
        } catch (e: Throwable) {
            Log.w("BillingLogger", "logging failed.")
        }
    }

    override fun onError(result: String) {
        (target as Runnable?)?.run()
    }

    override fun onComplete() {
        (target as ScanFileListActivity).showMoveFolderDialog(flag)
    }

    override fun onSuccess(data: BaseData<Any>) {
        Objects.toString(data.result)
        (target as Runnable?)?.run()
        // The result is turned back into JSON and parsed again to get a typed DeviceItem list. The
        // limit dialog shows only at exactly five devices, so four or six do nothing.
        if (data.code == 0) {
            val deviceList: ArrayList<*> =
                JsonUtils.gson.fromJson(
                    JsonUtils.gson.toJson(data.result),
                    object : TypeToken<ArrayList<DeviceItem>>() {}.type
                )
            if (deviceList.size == 5) {
                ServiceManager.get(ILoginModuleApi::class.java)
                    ?.showDeviceReachedLimitDialog(flag)
            }
        }
    }
}
