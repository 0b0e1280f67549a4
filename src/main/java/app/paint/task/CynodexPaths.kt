/*
 * Caches the app's external files path on first use and returns a cynodex folder beneath it,
 * creating the folder when missing.
 */
package app.paint.task

import com.dorrador.bigbang.ocr.common.ModuleApplication
import java.io.File

object CynodexPaths {

    private var cachePath: String? = null

    init {
        getExternalFilesPath()
    }

    fun getCynodexDir(): String {
        val dir = getExternalFilesPath() + "/cynodex/"
        if (!File(dir).exists()) {
            File(dir).mkdirs()
        }
        return dir
    }

    fun getExternalFilesPath(): String? {
        if (cachePath == null) {
            // Throws when getExternalFilesDir returns null.
            cachePath = ModuleApplication.getModuleApplication().getExternalFilesDir(null)!!.absolutePath
        }
        return cachePath
    }
}
