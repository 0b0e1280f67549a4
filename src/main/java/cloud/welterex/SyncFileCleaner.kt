/*
 * Deletes stray numerically named entries from the app's root directory when subscribed as an
 * RxJava source. It first builds a keep list of creation-time strings from three places: folders
 * whose type is not "normal", the image-cache folder's stored creation time, and the creation time
 * found in the current user's last task result. It then removes each root entry whose name parses
 * to a positive number that is not in that list.
 */
package cloud.welterex

import app.log2.Logger
import settings.SettingsStore
import h.s.a.a.k1.sync.SyncSettings
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.Condition
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.xiaojinzi.component.support.Action
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class SyncFileCleaner : Action, ObservableOnSubscribe<Any?>, Condition {

    override fun run() {
    }

    override fun isValid() : Boolean {
        val flag = SyncSettings.onlyWifiSync
        return true
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val root = app.common2.AppUtils2.getRootDir2()
        val file: File = File(root)
        if (file.exists()) {
            val fileArray = file.listFiles()
            val folderList: List<Folder>? = BusinessFileManager.folderManager().queryFolders()
            val errorCreateTime: MutableList<String> = arrayListOf()
            folderList?.forEach {
                // Only folders of a type other than "normal" add their creation time to the keep
                // list. For example, a "normal" folder created at 123 adds nothing, so a root
                // entry named "123" would be deleted.
                if (it.type != "normal") {
                    errorCreateTime.add(it.createTime.toString())
                }
            }
            //图片缓存文件夹
            (SettingsStore.instance.mmkv as MMKV).decodeLong("image_cache_create_time", 0).apply {
                // Zero is the default decodeLong returns when the key is absent, so a missing
                // image-cache time adds nothing to the keep list.
                if (this != 0L) {
                    errorCreateTime.add(this.toString())
                }
            }
            //某个文件夹引用上次任务文件夹，不可以删除该目录
            val user = BusinessFileManager.UserManager().queryCurUser()
            // The last task's creation time is looked up only for a current user with a
            // lastTaskId, and an empty result is not added.
            if (user != null && user.lastTaskId != null) {
                WordTaskManager.getCreateTimeInResult(user.prompt)?.apply {
                    if (this.isNotEmpty()) {
                        errorCreateTime.add(this)
                    }
                }
            }
            fileArray?.let {
                for (file in it) {
                    try {
                        //如果是数字，并且不在有效的目录里面，就是丢失的文件，需要删除
                        if (file.name.toLong() > 0 && !errorCreateTime.contains(file.name)) {
                            Logger.logError(
                                "ScanFileSyncDataManager",
                                "checkDataAndSync find loss,delete it :" + file.name
                            )
                            AppUtils2.deleteFile(file)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
