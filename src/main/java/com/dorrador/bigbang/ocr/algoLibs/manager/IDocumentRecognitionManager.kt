/*
 * Declares the recognition contract: text recognition maps a list of scan files to an Observable
 * of one response envelope, while tableRecognition takes nothing and returns nothing.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import com.dorrador.bigbang.ocr.algoLibs.model.bean.RecgResultBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable

interface IDocumentRecognitionManager {

    fun textRecognition(scanFileList: List<ScanFile>):Observable<RspMsg<RecgResultBean>>

    fun tableRecognition()
}
