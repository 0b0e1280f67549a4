/*
 * Caches the absolute path of the app's external files directory. The object's init resolves it,
 * so later calls return the stored value.
 */
package person.data.api

import com.dorrador.bigbang.ocr.common.ModuleApplication

object DirCache {

    private var dirPath: String? = null

    init {
        getDirPath()
    }

    @JvmStatic
    fun getDirPath(): String? {
        if (dirPath == null) {
            // The !! requires getExternalFilesDir to return a directory here.
            dirPath = ModuleApplication.getModuleApplication().getExternalFilesDir(null)!!.absolutePath
        }
        return dirPath
    }
}
