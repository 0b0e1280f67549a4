/*
 * Replays one queued OperationFlow against the cloud as the body of an RxJava Observable, using
 * DataUpTask for its DAO, bean builders, stop state and log tag. In folder mode it branches on
 * opType to one FileSyncSubscriber request, or for "sort" to a folder request zipped with an
 * upload of the local sort file. In any other mode the flow is a scan-file operation: either a
 * remote delete or several part uploads merged to run concurrently. A stopped task ends the
 * emitter with onError, and a flow whose target is gone is removed from the DAO and reported as
 * onNext(true) then onComplete. Otherwise the emitter is handed to consumer classes, which finish
 * it when their request succeeds or fails.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import app.cloud.sync2.CreateFolderErrorConsumer
import app.cloud.sync2.CreateFolderErrorConsumer2
import app.cloud.sync2.CreateFolderResponseConsumer
import app.cloud.sync2.CreateFolderResponseConsumer2
import app.cloud.sync2.DeleteFolderErrorConsumer
import app.cloud.sync2.DeleteScanFileErrorConsumer
import app.cloud.sync2.IgnoreBooleanConsumer
import app.cloud.sync2.ScanFileUploadErrorConsumer
import app.cloud.sync2.SortFolderErrorConsumer
import app.cloud.sync2.SortFolderResultConsumer
import app.cloud.sync2.SortInfoResultMerger
import app.cloud.sync2.UpdateFolderErrorConsumer
import app.cloud.sync2.UploadDeleteFolderConsumer
import app.cloud.sync2.UploadDeleteScanFileConsumer
import app.cloud.sync2.UploadUpdateFolderConsumer
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.FileSyncSubscriber
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import app.log2.Logger
import app.util2.AppUtils

/**
 * The mode is compared only with MODE_FOLDER; every other value takes the scan-file branch.
 */
class OperationUploader(
    val task: DataUpTask,
    val flow: OperationFlow,
    val mode: Int
) : ObservableOnSubscribe<Any> {
    /**
     * Runs once per subscription. Each path either finishes the emitter here or passes it to a
     * consumer that is expected to finish it, so a path that does neither leaves the downstream
     * waiting.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        when(mode) {
            MODE_FOLDER -> {
                // Checked before any DAO or network work, so a stopped task sends no request; it
                // sets task.stopped and fails this observable.
                if (task.taskStatus?.check() == true) {
                    task.stopped = true
                    return emitter.onError(MyThrowable(2147483646))
                }
                // 状态为32的操作不再上传
                if (flow.status == 32) {
                    // A status 32 flow counts as a success and leaves the operation record
                    // untouched.
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }
                when (flow.opType) {
                    "add" -> {
                        // When the folder no longer exists locally, the operation record is
                        // deleted and success is reported instead of a create request.
                        if (!task.isFolderExists(flow.fid)) {
                            task.operationDao?.delOperation(flow.id)
                            emitter.onNext(true)
                            emitter.onComplete()
                            return
                        }

                        val fileBean = task.buildFolderBean(flow)

                        // A type of -1 selects request code 5 with the first consumer pair; any
                        // other type selects code 6 with the "2" consumer pair.
                        if (flow.type == -1) {
                            (Observable.create(FileSyncSubscriber(fileBean, 5))).applySchedulers()
                                .subscribe(
                                    CreateFolderResponseConsumer(task, flow, emitter),
                                    CreateFolderErrorConsumer(task, flow, emitter)
                                )
                        } else {
                            (Observable.create(FileSyncSubscriber(fileBean, 6))).applySchedulers()
                                .subscribe(
                                    CreateFolderResponseConsumer2(task, flow, emitter),
                                    CreateFolderErrorConsumer2(task, flow, emitter)
                                )
                        }
                    }
                    "delete" -> {
                        val fileBean = task.buildFolderBean(flow)
                        val pid = fileBean.pid
                        // The parent id decides private_folder: empty or "0" gives false, "-10086"
                        // gives true without a lookup, and any other pid is true only when the
                        // DAO's local status for it is 1. A null DAO compares null to 1 and gives
                        // false, so pid "abc" with status 1 gives true, but with no DAO it gives
                        // false.
                        fileBean.private_folder = if (!TextUtils.isEmpty(pid) && "0" != pid) {
                            if ("-10086" != pid) {
                                task.operationDao?.queryFolderLocalStatus(pid) == 1
                            } else {
                                true
                            }
                        } else false
                        // A type of -1 selects request code 1, any other type code 0; both share
                        // the same consumers.
                        if (flow.type == -1) {
                            (Observable.create(FileSyncSubscriber(fileBean, 1))).applySchedulers()
                                .subscribe(
                                    UploadDeleteFolderConsumer(task, flow, emitter),
                                    DeleteFolderErrorConsumer(task, flow, emitter)
                                )
                        } else {
                            (Observable.create(FileSyncSubscriber(fileBean, 0))).applySchedulers()
                                .subscribe(
                                    UploadDeleteFolderConsumer(task, flow, emitter),
                                    DeleteFolderErrorConsumer(task, flow, emitter)
                                )
                        }
                    }
                    /** 文件夹*/
                    "update",
                    "move",
                    "rename" -> {
                        // Same existence rule as "add", but the dropped flow is also logged with
                        // its folder id and title.
                        if (!task.isFolderExists(flow.fid)) {
                            task.operationDao?.delOperation(flow.id)
                            Logger.logInfo(
                                task.tag,
                                "<uploadUpdateFolderInfo> folder is not valid, delete operation flow, folderId = ${flow.fid}, folderName = ${flow.title}"
                            )
                            emitter.onNext(true)
                            emitter.onComplete()
                            return
                        }

                        val fileBean = task.buildFolderBean(flow)

                        // The shared opType picks the request code: update 2, rename 7, and move 3
                        // when fType is 1 or 8 otherwise.
                        val observable = when (flow.opType) {
                            "update" -> {
                                Observable.create(FileSyncSubscriber(fileBean, 2))
                            }
                            "move" -> {
                                if (flow.fType == 1) {
                                    Observable.create(FileSyncSubscriber(fileBean, 3))
                                } else {
                                    Observable.create(FileSyncSubscriber(fileBean, 8))
                                }
                            }
                            "rename" -> {
                                Observable.create(FileSyncSubscriber(fileBean, 7))
                            }
                            else -> null
                        }

                        // All three operations share one consumer pair, so their results are
                        // handled the same way.
                        if (observable != null) (observable).applySchedulers()
                            .subscribe(
                                UploadUpdateFolderConsumer(task, flow, emitter),
                                UpdateFolderErrorConsumer(task, flow, emitter)
                            )


                    }
                    /** 扫描件排序*/
                    "sort" -> {
                        // A sort flow for a folder that no longer exists is dropped and reported
                        // as a success.
                        if (!task.isFolderExists(flow.fid)) {
                            task.operationDao?.delOperation(flow.id)
                            emitter.onNext(true)
                            emitter.onComplete()
                            return
                        }
                        val fileBean = task.buildFolderBean(flow)
                        // Observable.create is lazy, so this folder request (code 2) is sent only
                        // when the zip below subscribes to it.
                        val queryFolderSFlowable =
                            (Observable.create(FileSyncSubscriber(fileBean, 2))).applySchedulers()
                        // The folder row is needed to find its sort file; without it the flow is
                        // dropped.
                        val folder = task.operationDao?.queryFolderById(flow.fid)
                        if (folder == null) {
                            Logger.logInfo(
                                task.tag,
                                "<uploadSortFolderInfo> local folder info is not exists, folderId = ${flow.fid}, folderName = ${flow.title}"
                            )
                            task.operationDao?.delOperation(flow.id)
                            emitter.onNext(true)
                            emitter.onComplete()
                            return
                        }
                        // filePath is the file uploaded at the end, so the upload carries any
                        // rewrite made below.
                        val filePath = app.common2.AppUtils2.getSortFilePath(folder)
                        //                该文件夹是否进行过排序
                        val sortPath = app.common2.AppUtils2.getSortFilePath(folder)
                        val contentBuilder = StringBuilder()
                        // Only a non-empty path ending in ".txt" that is not a directory is read.
                        // Lines are joined back with "\n", and a read error is swallowed, leaving
                        // whatever was read so far.
                        if (sortPath != null && sortPath.isNotEmpty() && sortPath.endsWith(".txt")) {
                            val sortFile = File(sortPath)
                            if (!sortFile.isDirectory) {
                                var stream: InputStream? = null
                                var reader: InputStreamReader? = null
                                try {
                                    stream = FileInputStream(sortFile)
                                    reader = InputStreamReader(stream, "UTF-8")
                                    val bufferedReader = BufferedReader(reader)
                                    while (true) {
                                        val line = bufferedReader.readLine() ?: break
                                        contentBuilder.append(line)
                                        contentBuilder.append("\n")
                                    }
                                    stream.close()
                                } catch (e: Exception) {
                                    try {
                                        reader?.close()
                                        stream?.close()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        // Empty content skips reconciliation, but the zip and upload below still
                        // run.
                        val s = contentBuilder.toString()
                        if (!TextUtils.isEmpty(s)) {
                            // The content is read as comma-separated file ids. A trailing comma
                            // leaves an empty last element that counts in size, so "a,b,\n" trims
                            // to "a,b," and splits to ["a","b",""], giving a size of 3.
                            val orderSplit = s.trim().split(",")
                            //本地排序数量
                            val size = orderSplit.size
                            //数据库文件夹数量
                            val folderList = ArrayList<Folder>()
                            //数据库有效扫描件数量
                            val scanFiles = ArrayList<ScanFile>()
                            // Fills both lists with the folder's children as stored in the
                            // database; only scanFiles is used below.
                            task.operationDao?.queryChildFolderAndScanFile(
                                folder,
                                folderList,
                                scanFiles
                            )
                            //文件不一致
                            if (size != scanFiles.size && size > 0 && scanFiles.size > 0) {
                                // Collects the ids of non-null scan files whose fileId is not
                                // empty.
                                val dataBaseIds = ArrayList<String>()
                                for (scanFile in scanFiles) {
                                    if (scanFile != null && !TextUtils.isEmpty(scanFile.fileId)) {
                                        dataBaseIds.add(scanFile.fileId)
                                    }
                                }
                                val builder = StringBuilder()
                                // Keeps the order from the sort file and drops ids missing from
                                // the database, each followed by a comma. Order "a,x,b" with
                                // database ids {a,b} becomes "a,b,", and an id listed twice is
                                // kept twice.
                                for (id in orderSplit) {
                                    if (dataBaseIds.contains(id)) {
                                        builder.append(id).append(",")
                                    }
                                }
                                // Writes the filtered order to the same sort path that is uploaded
                                // later.
                                AppUtils2.appendToFile(
                                    builder.toString(),
                                    app.common2.AppUtils2.getSortFilePath(folder)
                                )
                                val rs = builder.toString()
                                val folderId = folder.id
                                val sortList = ArrayList<ScanFileSortBean>()
                                // Positions start at 1 in kept order, and the empty piece after
                                // the final comma is skipped, so "a,b," yields (a,1) and (b,2).
                                var sort = 0
                                for (orderFile in rs.split(",")) {
                                    if (!TextUtils.isEmpty(orderFile)) {
                                        sort++
                                        sortList.add(ScanFileSortBean(orderFile, folderId, sort))
                                    }
                                }
                                // Stores the new positions, which may be an empty list.
                                task.operationDao?.updateSort(sortList)
                                // The first file in the new order becomes the folder cover only
                                // when its temp photo exists on disk.
                                if (sortList.isNotEmpty()) {
                                    val firstFile = task.operationDao?.queryScanFileById(sortList[0].fid)
                                    if (firstFile != null && AppUtils2.isFileExists(File(app.common2.AppUtils2.getTempPhotoPath(firstFile)))) {
                                        val coverList = ArrayList<ScanFile>()
                                        coverList.add(firstFile)
                                        task.operationDao?.updateFolderCoverPath(folder, coverList)
                                    }
                                }
                            }
                        }
                        // Picks where the sort-file upload subscribes. Past the server threshold
                        // it uses the task's executor sized by getnThreads(); otherwise it uses
                        // ThreadUtils.getExecutor(-4).
                        val scheduler: Scheduler =
                            if (ModuleApplication.getInstance().isExceedServerThresHold()) {
                                val nThreads = ModuleApplication.getInstance().getnThreads()
                                Schedulers.from(task.obtainExecutor(nThreads))
                            } else {
                                Schedulers.from(
                                    ThreadUtils.getExecutor(-4)
                                )
                            }
                        // The upload is keyed by the folder id plus "-sort", so fid 12 gives
                        // "12-sort". Zip waits for one item from both the folder request and the
                        // upload, and SortInfoResultMerger combines them. An error from either
                        // goes to SortFolderErrorConsumer.
                        val queryFolderDFlowable = NetworkManager.uploadFile("${flow.fid}-sort", filePath)
                        (Observable.zip(
                                queryFolderSFlowable,
                                queryFolderDFlowable.subscribeOn(scheduler),
                                SortInfoResultMerger(task)
                            )).applySchedulers()
                            .subscribe(
                                SortFolderResultConsumer(task, flow, emitter),
                                SortFolderErrorConsumer(task, flow, emitter)
                            )

                    }
                }
            }
            else -> {
                // Same stop check as folder mode, done before the DAO lookup.
                if (task.taskStatus?.check() == true) {
                    task.stopped = true
                    return emitter.onError(MyThrowable(2147483646))
                }
                // Maps the flow to its scan file; a null DAO also gives null and so falls to the
                // success branch at the end.
                val file = task.operationDao?.operationToScanFile(flow)
                // With no matching scan file, or a flow in status 32, no upload runs and the
                // flow is reported as done.
                if (file != null && flow.status != 32) {
                    when (flow.opType) {
                        /** 扫描件*/
                        "add",
                        "update",
                        "retake" -> {

                            // Checks three local files for the scan: the temp photo, the photo and
                            // the word file.
                            val wPathExists = File(app.common2.AppUtils2.getTempPhotoPath(file)).exists()
                            val aPathExists = File(app.common2.AppUtils2.getPhotoPath(file)).exists()
                            val dPathExists = File(app.common2.AppUtils2.getWordPath(file)).exists()

                            task.operationDao?.isExistsFolder(
                                file.parentFileId
                            )
                            // 文件存在时还需父文件夹存在（查询不到时视为有效）
                            val isValid = if (wPathExists && aPathExists || dPathExists) {
                                // Since && binds tighter than ||, the files count as present when
                                // both photos exist or the word file exists. Only then is the
                                // parent folder checked, and a null DAO result counts as valid.
                                task.operationDao?.isExistsFolder(file.parentFileId) ?: true
                            } else {
                                false
                            }

                            // An invalid scan has its operation record removed and is reported as
                            // a success, so nothing is uploaded.
                            if (!isValid) {
                                task.operationDao?.delOperation(flow.id)
                                Logger.logInfo(
                                    task.tag,
                                    "<uploadScanFileImageAndInfo> scanFile is not valid, delete operation flow, fid = ${flow.fid}, pid = ${flow.pid}"
                                )
                                emitter.onNext(true)
                                emitter.onComplete()
                                return
                            }

                            // Collects one DataUploadSubscribe per part to upload, each given a
                            // numeric selector.
                            val observableList = ArrayList<Observable<Any>>()

                            // Word-type files get selector 1 and all others 4; a null DAO counts
                            // as not word type.
                            if (task.operationDao?.isWordType(file) == true) {
                                observableList.add(
                                    Observable.create(
                                        DataUploadSubscribe(
                                            flow,
                                            task,
                                            file,
                                            1
                                        )
                                    )
                                )
                            } else {
                                observableList.add(
                                    Observable.create(
                                        DataUploadSubscribe(
                                            flow,
                                            task,
                                            file,
                                            4
                                        )
                                    )
                                )
                            }

                            // Selector 2 is added only when the DAO reports A4 card type; null
                            // skips it.
                            val isA4CardType = task.operationDao?.isA4CardType(file)
                            if (isA4CardType != null && isA4CardType) {
                                observableList.add(
                                    Observable.create(
                                        DataUploadSubscribe(
                                            flow,
                                            task,
                                            file,
                                            2
                                        )
                                    )
                                )
                            }
                            // Selector 3 is added only for "add" and "retake", and never when type
                            // is 8, so "update" never adds it.
                            if ((flow.opType == "add" || flow.opType == "retake") && flow.type != 8) {
                                observableList.add(
                                    Observable.create(
                                        DataUploadSubscribe(
                                            flow,
                                            task,
                                            file,
                                            3
                                        )
                                    )
                                )
                            }

                            // Selector 0 is added for types 1 and 2, or when the content has
                            // recognized table or text.
                            if (flow.type == 2 || flow.type == 1
                                || flow.scanFileContent.hasRecTable()
                                || flow.scanFileContent.hasRecText()
                            ) {
                                observableList.add(
                                    Observable.create(
                                        DataUploadSubscribe(
                                            flow,
                                            task,
                                            file,
                                            0
                                        )
                                    )
                                )
                            }

                            // Items emitted by the parts are discarded by IgnoreBooleanConsumer,
                            // so the outer emitter is finished only by the error consumer or by
                            // SaveFlowAction.
                            if (observableList.isNotEmpty()) {
                                // mergeArray runs the uploads concurrently. The first error goes
                                // to ScanFileUploadErrorConsumer, and SaveFlowAction runs only after all of
                                // them complete.
                                (Observable.mergeArray<Any?>(*(observableList.toTypedArray()))).applySchedulers().subscribe(
                                    IgnoreBooleanConsumer.INSTANCE,
                                    ScanFileUploadErrorConsumer(task, emitter),
                                    SaveFlowAction(task, flow, emitter, file)
                                )
                            } else {
                                // With no parts queued, only the scan file's info is uploaded
                                // through the task.
                                task.uploadScanFileInfo(emitter, flow, file)
                            }
                        }
                        "delete" -> {
                            // Delete builds its bean with a null second argument and sends request
                            // code 4; it does no local file check.
                            val fileBean = task.buildScanFileBean(flow, null)
                            (Observable.create(FileSyncSubscriber(fileBean, 4))).applySchedulers()
                                .subscribe(
                                    /** onNext*/
                                    UploadDeleteScanFileConsumer(task, flow, emitter),
                                    /** onError*/
                                    DeleteScanFileErrorConsumer(task, flow, emitter)
                                )
                        }
                    }
                } else {
                    // Reached when there is no scan file or the status is 32; the flow is reported
                    // as done without an upload.
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        }
    }

    companion object {
        /**
         * Mode value for folder operations; the constructor's mode is compared against it.
         */
        const val MODE_FOLDER = 0
    }
}
