/*
 * Caches the absolute path of the app's external files directory the first time the companion
 * object is used. The !! throws if that directory is unavailable.
 */
package com.dorrador.bigbang.ocr.person.manager

import com.dorrador.bigbang.ocr.common.ModuleApplication

abstract class ExternalFilesDirHolder {

    companion object {

        @JvmField
        var externalFilesPath: String? = null

        init {
            if (externalFilesPath == null) {
                externalFilesPath = ModuleApplication.getModuleApplication().getExternalFilesDir(null)!!.absolutePath
            }
        }
    }
}
