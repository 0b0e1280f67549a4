/*
 * Passes ScanFile lists between callers through a shared in-memory map keyed by string, each list
 * put once and taken once.
 */
package app.file.dao2

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile

object ScanFileTransfer {

    private var dataMap: MutableMap<String, ArrayList<ScanFile>> = mutableMapOf()

    fun getDataList(key: String): ArrayList<ScanFile> {
        LogUtils.log("ScanFileListTransManager getDataList  $key")
        // The entry is removed, so a second get for the same key returns a new empty list.
        return dataMap.remove(key) ?: ArrayList()
    }

    fun putDataList(key: String, pathList: ArrayList<ScanFile>?) {
        LogUtils.log("ScanFileListTransManager putDataList  $key  ${pathList?.size}")
        // A copy is stored, and a null list becomes an empty one.
        val tmpList = arrayListOf<ScanFile>()
        if (pathList != null) {
            tmpList.addAll(pathList)
        }
        dataMap[key] = tmpList
    }

}
