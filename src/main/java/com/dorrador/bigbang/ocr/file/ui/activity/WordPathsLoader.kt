/*
 * Emits the word-export path for each picture group, using the first file of each group, as one
 * list and then completes. The path has the form root/createTime/word/fileName, so createTime 123
 * and fileName a.jpg give root/123/word/a.jpg. As an Action, the same object simply finishes the
 * activity.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.file.ui.presenter.WordExportPresenter
import com.xiaojinzi.component.support.Action
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.log2.Logger

class WordPathsLoader(val activity: WordCompleteActivity) : Action,
    ObservableOnSubscribe<ArrayList<String>> {
    override fun subscribe(flowableEmitter: ObservableEmitter<ArrayList<String>>) {
        val wordExportPresenter = activity.presenter as WordExportPresenter
        val scanFiles = activity.pictureList
        val wordPaths: ArrayList<String>?
        if (scanFiles == null) {
            Logger.logError(wordExportPresenter.javaClass.simpleName, "scanFiles is null !")
            wordPaths = null
        } else {
            wordPaths = ArrayList()
            // size2() sets how many groups are visited, and getFirstFile(index) picks the file
            // whose name and time form that group's path.
            for (index in 0 until scanFiles.size2()) {
                val scanFile = scanFiles.getFirstFile(index)
                val createTime = scanFile.createTime
                val fileName = scanFile.fileName
                val wordPath = "${
                    CommonHelper.getRootDirPath(
                        "getRootDir(...)"
                    )}/$createTime/word/$fileName"
                wordPaths.add(wordPath)
            }
        }
        flowableEmitter.onNext(wordPaths as ArrayList<String>)
        flowableEmitter.onComplete()
    }

    override fun run() {
        activity.finish()
    }
}
