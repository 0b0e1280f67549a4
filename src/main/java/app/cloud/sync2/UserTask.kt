/*
 * Task that loads the current user through LoginApi and that user's operation flows from
 * ScanFileStore during init. The services come from ServiceManager at construction and may be
 * null. start notifies the listener before starting the worker, and run marks the controller's
 * killReason with this task's type.
 */
package app.cloud.sync2

import android.annotation.SuppressLint
import android.content.Context
import app.cloud.sync2.CallbackWorker.TaskCallback
import app.file.store.ScanFileService
import app.file.store.ScanFileStore
import app.login.api.LoginApi
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager

class UserTask(context: Context?) : CommonTask(context) {

    @JvmField
    var listener: TaskCallback? = null
    var scanFileDao: ScanFileStore? = null
    var flows: List<OperationFlow>? = null
    var user: User? = null
    var userService: LoginApi? =
            ServiceManager.get(LoginApi::class.java)
    var fileService: ScanFileService? =
            ServiceManager.get(ScanFileService::class.java)

    init {
        taskType = 7
        scanFileDao = ServiceManager.get(ScanFileStore::class.java)
    }

    override fun init() {
        super.init()
        user = userService?.getCurrentUser()
        user?.apply {
            // flows is only replaced when a user exists, so a null user leaves any earlier list in
            // place.
            flows = scanFileDao?.getFlowsForFile(uid)
        }
    }

    @SuppressLint("CheckResult")
    override fun run() {
        super.run()
        controller?.killReason = taskType
    }

    override fun start() {
        // The listener hears onStart before super.start runs the worker.
        listener?.onStart(taskType)
        super.start()
    }

    override fun setListener(callback: TaskCallback?) {
        listener = callback
    }
}
