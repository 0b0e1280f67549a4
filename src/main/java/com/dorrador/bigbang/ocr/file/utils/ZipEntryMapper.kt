/*
 * An Rx mapping function that adds files to the ZipOutputStream held in target, chosen by mode.
 * Mode 0 takes a ScanFile and resolves its image path. Mode 1 takes a path string directly. Each
 * adds the file with its parent folder and returns the path. Any other mode treats target as a
 * UnaryCallback and returns the ObservableSource it yields.
 */
package com.dorrador.bigbang.ocr.file.utils

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.common2.CommonUtils2
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.File
import java.util.zip.ZipOutputStream

class ZipEntryMapper(
    val target: Any?,
    val mode: Int,
) : Function<Any, Any?> {
    override fun apply(it: Any) = when (mode) {
        0 -> {
            val sf = it as ScanFile
            val originalImgAbsPath = ShareHandler.resolveImagePath(sf)!!
            val sep = originalImgAbsPath.lastIndexOf(File.separator)
            // The parent is everything before the last separator: "/a/b/c.jpg" gives "/a/b", and a
            // path with no separator gives "".
            val parent = if (sep != -1) originalImgAbsPath.substring(0, sep) else ""
            CommonUtils2.addFileToZip(parent, File(originalImgAbsPath), target as ZipOutputStream)
            originalImgAbsPath
        }

        1 -> {
            val source = it as String
            val sep = source.lastIndexOf(File.separator)
            val parent = if (sep != -1) source.substring(0, sep) else ""
            CommonUtils2.addFileToZip(parent, File(source), target as ZipOutputStream)
            source
        }

        else -> (target as UnaryCallback).invoke(it) as ObservableSource<*>
    }
}
