/*
 * Finds the module application's external files directory, caches it, and returns its cynodex
 * subfolder, creating that folder when it is missing.
 */
package com.dorrador.bigbang.ocr.cynodex.manager

import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.common.ModuleApplication
import java.io.File

object PaintDirectory {

    //艺术插画子目录
    val cynodexDir: String
        get() {
            if (baseDirectory == null) {
                baseDirectory =
                    ModuleApplication.getModuleApplication().getExternalFilesDir(null)!!.absolutePath
            }
            val cynodexDirVar = "$baseDirectory/cynodex/"
            // The folder is checked and created on every read, so a directory deleted at runtime
            // comes back on the next access.
            val folder = CommonHelper.fileExists(cynodexDirVar)
            if (!folder) {
                File(cynodexDirVar).mkdirs()
            }
            return cynodexDirVar
        }

    private var baseDirectory: String? = null

    /**
     * This block runs after the `baseDirectory = null` initializer above, because Kotlin runs
     * initializers in source order, so the value set here is kept.
     */
    init {
        if (baseDirectory == null) {
            baseDirectory =
                ModuleApplication.getModuleApplication().getExternalFilesDir(null)!!.absolutePath
        }
    }
}
