package com.dorrador.bigbang.ocr.file.manager

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @Description：ScanFile list trans cacheManager: hands page lists between screens by route key
 * (e.g. "scan/main", "sort_activity"); app.file.dao2.ScanFileTransfer was the same store.
 */
object ScanFileListTransManager {

    private var weakRef =  LinkedHashMap<String, java.util.ArrayList<ScanFile>>()

    fun getDataList(key: String):ArrayList<ScanFile>{
        LogUtils.log("ScanFileListTransManager getDataList  $key")
        // remove makes each list readable once. A repeated or unknown key returns a new empty
        // list.
        return weakRef.remove(key) ?: ArrayList()
    }

    fun putDataList(key: String, list: java.util.ArrayList<ScanFile>?){
        LogUtils.log("ScanFileListTransManager putDataList  $key  ${list?.size}")
        // Stores a copy of the list, and null stores an empty one.
        val dataList = ArrayList<ScanFile>()
        if(list != null){
            dataList.addAll(list)
        }
        weakRef.put(key, dataList)
    }

}
