package com.dorrador.bigbang.ocr.file.manager

import app.log2.Logger
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @Description：ScanFile list trans cacheManager
 */
object ScanFileListTransManager {

    private var weakRef =  LinkedHashMap<String, java.util.ArrayList<ScanFile>>()

    fun getDataList(key: String):ArrayList<ScanFile>{
        "ScanFileListTransManager getDataList  $key"
        // remove makes each list readable once. A repeated or unknown key returns a new empty
        // list.
        return weakRef.remove(key) ?: ArrayList()
    }

    fun putDataList(key: String, list: java.util.ArrayList<ScanFile>?){
        "ScanFileListTransManager putDataList  $key  ${list?.size}"
        // Stores a copy of the list, and null stores an empty one.
        val dataList = ArrayList<ScanFile>()
        if(list != null){
            dataList.addAll(list)
        }
        weakRef.put(key, dataList)
    }

}
