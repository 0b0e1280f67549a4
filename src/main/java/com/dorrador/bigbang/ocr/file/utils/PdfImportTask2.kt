/*
 * Serves several unrelated jobs from one class whose untyped fields presenter, scanFile and
 * bitmap, and the cancelled flag, mean something different in each: PDF import, photo repair
 * results, a disk cache edit, drag selection and a web page callback. An import stores its
 * callback, checks the batch's page count, then schedules a PdfImportTask on the IO scheduler,
 * which builds each PDF's page pipeline through importPdf. A cache edit writes through
 * newOutputStream and must end with commitEdit.
 */
package com.dorrador.bigbang.ocr.file.utils

import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import app.util3.CommonUtils2
import android.util.TypedValue
import android.webkit.WebView
import app.file.ui.listener.InitBitmapStatusRunnable
import app.log2.Logger
import com.bumptech.glide.disklrucache.DiskLruCache
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.ui.presenter.CleanablePresenter
import app.repair.RepairCallback
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.IFileContentsManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.pdfium.PdfDocument
import com.dorrador.bigbang.pdfium.PdfiumCore
import com.dorrador.bigbang.pdfium.util.Config
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File
import java.io.FilterOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class PdfImportTask2 : RepairCallback {
    /**
     * Counts pages before anything is scheduled. Once the running sum from getPageCount passes
     * maxPageCount, onFolderFinished gets the over-size message and the call returns; with
     * maxPageCount 100, PDFs of 60 and 50 pages stop at the second. The count runs only while
     * PDF_SUFFIX is non-empty.
     */
    fun importPdfFiles(
        uris: ArrayList<Uri?>,
        inputDirPath: String?,
        outputDirPath: String?,
        fullOutputDirPath: String?,
        folderId: String?,
        maxPageCount: Int,
        callback: ImportCallback?,
    ) {
        // Kept in scanFile so importPdf can report open and size failures to the same callback.
        scanFile = callback
        // Cleared so an earlier cancel does not stop this batch; a cancel during counting ends the
        // call with no callback.
        cancelled = false
        if (!TextUtils.isEmpty(PDF_SUFFIX)) {
            var allPage = 0
            for (uri in uris) {
                if (cancelled) {
                    return
                }
                // An unreadable PDF counts as 0 pages, so it passes this check and fails later in
                // importPdf with its own message.
                allPage += getPageCount(uri)
                if (allPage > maxPageCount) {
                    callback?.onFolderFinished(false, null, ModuleApplication.getApplication()
                        .getString(R.string.import_pdf_over_size_notice, maxPageCount), folderId, uris.size)
                    return
                }
            }
            if (allPage > maxPageCount) {
                return
            }
        }

        val installTime = System.currentTimeMillis()

        callback?.run {
            cancelled = false
            setLoading(uris.size > 1)
        }
        // Returns at once and the import runs on an IO thread, with 1 as the task's last argument.
        Schedulers.io().scheduleDirect(PdfImportTask(this, uris, inputDirPath, fullOutputDirPath, folderId, maxPageCount,
            callback, outputDirPath, installTime, 1))
    }

    /**
     * Same as importPdfFiles except that the count is checked whatever PDF_SUFFIX holds, an
     * over-size batch goes to onFinished, and PdfImportTask gets 0 as its last argument.
     */
    fun importPdfFilesWithoutSizeCheck(
        uris: ArrayList<Uri?>,
        inputDirPath: String?,
        outputDirPath: String?,
        fullOutputDirPath: String?,
        folderId: String?,
        maxPageCount: Int,
        callback: ImportCallback?,
    ) {
        scanFile = callback
        cancelled = false
        var allPage = 0
        for (uri in uris) {
            if (cancelled) {
                return
            }
            allPage += getPageCount(uri)
            if (allPage > maxPageCount) {
                callback?.onFinished(false, null, ModuleApplication.getApplication()
                    .getString(R.string.import_pdf_over_size_notice, maxPageCount), folderId, uris.size)
                return
            }
        }
        if (allPage > maxPageCount) {
            return
        }
        val installTime = System.currentTimeMillis()

        callback?.run {
            cancelled = false
            setLoading(uris.size > 1)
        }
        Schedulers.io().scheduleDirect(PdfImportTask(this, uris, inputDirPath, fullOutputDirPath, folderId, maxPageCount,
            callback, outputDirPath, installTime, 0))
    }

    /**
     * One PDF's import, for PdfImportTask: every page is rendered (and, for the recognize and
     * table types, recognised) by a PdfPageImportTask, each finished page counted by a
     * ScanFileAddConsumer; in mode 1 the pages are then filed into a folder (PdfImportFunction
     * emits the Folder), in mode 0 handed back sorted (PdfPageSortFunction emits the list). Returns
     * null for a null uri, after a cancel, or when the PDF cannot be opened or has more than
     * maxPageCount pages; only the last two tell the callback, with type as its path.
     */
    fun importPdf(uri: Uri?, sourceName: String?, index: Int, type: String?, maxPageCount: Int, mode: Int): Observable<Any>? {
        if (uri == null || cancelled) {
            return null
        }
        val app = ModuleApplication.getApplication()
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        var errorMsg: String? = null
        try {
            // A uri that cannot be opened throws here; the catch turns FileNotFoundException into
            // the file-does-not-exist message.
            parcelFileDescriptor = app.contentResolver.openFileDescriptor(uri, "r")
            val pdfiumCore = PdfiumCore(app, Config())
            val document = pdfiumCore.newDocument(parcelFileDescriptor!!, null)
            val pageCount = document.getPageCount()
            // errorMsg is set before returning, so the finally block closes the descriptor and
            // reports the over-size message, with type in the callback's folder-id place and 0 as
            // the count.
            if (pageCount > maxPageCount) {
                document.close()
                errorMsg = app.getString(R.string.import_pdf_over_size_notice, maxPageCount)
                return null
            }
            // The PDF's display name without its extension, so "report.pdf" gives "report".
            var fileName: String? = null
            app.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    fileName = it.getString(0)
                }
            }
            if (fileName == null) {
                fileName = uri.lastPathSegment
            }
            // A name with no dot stays whole, and only the last extension goes: "scan" stays
            // "scan", "a.b.pdf" gives "a.b".
            fileName = fileName?.substringAfterLast('/')?.substringBeforeLast('.')
            val createTime = System.currentTimeMillis()
            // Pixels per PDF point on this screen.
            val scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 1f, app.resources.displayMetrics)
            // Observable.merge serialises the pages' emissions, so the consumer filling files
            // never runs twice at once, even though pages render in parallel.
            val files = ArrayList<ScanFile>()
            val paths = ArrayList<String>()
            val counter = AtomicInteger()
            val sources = ArrayList<ObservableSource<ScanFile>>(pageCount)
            // One source per page index, each subscribed on the ThreadUtils executor, so pages
            // render concurrently and may finish out of page order.
            for (i in 0 until pageCount) {
                sources.add(Observable.create(PdfPageImportTask(this, pdfiumCore, document, i, scale, 0, createTime, type ?: ""))
                    .subscribeOn(Schedulers.from(ThreadUtils.getExecutor())))
            }
            // toList emits once, after the last page. A failing page or a dispose runs
            // closeImport, while on success the map function does the closing. The cast is needed
            // because toList yields a List of ScanFile.
            @Suppress("UNCHECKED_CAST")
            val pages = Observable.merge(sources).doOnNext(ScanFileAddConsumer(this, files, counter, pageCount, 0))
                .toList().toObservable()
                .doOnError { closeImport(parcelFileDescriptor, pdfiumCore, document) }
                .doOnDispose { closeImport(parcelFileDescriptor, pdfiumCore, document) } as Observable<List<Any>>
            val result: Observable<Any> = if (mode == 1) {
                pages.map(PdfImportFunction(this, pageCount, files, paths, fileName, index, sourceName, parcelFileDescriptor,
                    pdfiumCore, document))
            } else {
                pages.map(PdfPageSortFunction(this, pageCount, files, paths, fileName, parcelFileDescriptor, pdfiumCore,
                    document)) as Observable<Any>
            }
            return result.subscribeOn(Schedulers.io())
        } catch (e: Exception) {
            Logger.logError("ImportPdfUtils", e.toString())
            // Order matters: FileNotFoundException is a subclass of IOException, so it must be
            // tested first or a missing file would get the not-PDF message.
            errorMsg = when (e) {
                is FileNotFoundException -> app.getString(R.string.file_does_not_exist)
                is IOException -> app.getString(R.string.not_pdf_file)
                is SecurityException -> app.getString(R.string.import_encrypted_file)
                else -> app.getString(R.string.dialog_import_failed)
            }
        } finally {
            // On success the descriptor stays open for the page tasks; the map function closes it.
            if (errorMsg != null) {
                try {
                    parcelFileDescriptor?.close()
                } catch (e: IOException) {
                    Logger.logError("ImportPdfUtils", e.toString())
                }
                // scanFile holds the callback stored by importPdfFiles or
                // importPdfFilesWithoutSizeCheck; mode picks which of its methods is told.
                val callback = scanFile as ImportCallback?
                if (mode == 1) {
                    callback?.onFolderFinished(false, null, errorMsg, type, 0)
                } else {
                    callback?.onFinished(false, null, errorMsg, type, 0)
                }
            }
        }
        return null
    }

    private fun closeImport(parcelFileDescriptor: ParcelFileDescriptor?, pdfiumCore: PdfiumCore, document: PdfDocument) {
        try {
            parcelFileDescriptor?.close()
        } catch (e: IOException) {
            Logger.logError("ImportPdfUtils", e.toString())
        }
        try {
            // Under the core's lock, as the page tasks still running on other threads render.
            synchronized(pdfiumCore) { document.close() }
        } catch (e: Exception) {
            Logger.logError("ImportPdfUtils", e.toString())
        }
    }

    companion object {
        /**
         * Only gates the page-count check in importPdfFiles: null or empty skips it.
         */
        @JvmField
        var PDF_SUFFIX: String? = null

        /** Where an edit writes when its file cannot be opened: every byte is dropped. */
        @JvmField
        val NULL_OUTPUT: OutputStream = object : OutputStream() {
            override fun write(b: Int) {
            }
        }

        /**
         * The directory (folder) id the next PDF import joins; the scanner sets it before it
         * starts an import.
         */
        @JvmField
        var pdfDirectoryId: String? = null

        @Volatile
        @JvmField
        var instance: PdfImportTask2? = null

        @JvmStatic
        @get:JvmName("getInstance")
        val instance2: PdfImportTask2
            get() {
                if (instance == null) {
                    synchronized(PdfImportTask2::class.java) {
                        if (instance == null) {
                            val inst = PdfImportTask2()
                            inst.presenter = Executors.newFixedThreadPool(4)
                            instance = inst
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        fun getPageCount(uri: Uri?): Int {
            var parcelFileDescriptor: ParcelFileDescriptor? = null
            var pdfDocument: PdfDocument? = null
            return try {
                parcelFileDescriptor = ModuleApplication.getApplication().getContentResolver().openFileDescriptor(uri!!,
                    "r")
                val pdfiumCore = PdfiumCore(ModuleApplication.getApplication(), Config())
                val document = pdfiumCore.newDocument(parcelFileDescriptor!!, null)
                pdfDocument = document
                document.getPageCount()
            } catch (e: Exception) {
                Logger.logErrorArgs("ImportPdfUtils", "无法获取 PDF 页数: $e")
                0
            } finally {
                try {
                    try {
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close()
                        }
                    } catch (t: IOException) {
                        Logger.logError("ImportPdfUtils", t.toString())
                    }
                    pdfDocument?.close()
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Repair failure: bitmap holds the source Bitmap, scanFile the ScanFile and presenter a
     * CleanablePresenter. The bitmap is recycled and repairFlag set to -1. If a view is attached,
     * loading is hidden and the bitmap status false is applied on the UI thread.
     */
    override fun onError(errorMsg: String?) {
        BitmapUtils.recycleBitmap(bitmap as Bitmap?)
        (scanFile as ScanFile).repairFlag = -1
        val resultPresenter = presenter as CleanablePresenter
        if (resultPresenter.view != null) {
            resultPresenter.view!!.hideLoading()
            val activity = resultPresenter.view as OldPicResultActivity
            activity.runOnUiThread(InitBitmapStatusRunnable(activity, false))
        }
    }

    /**
     * Repair success: the super-resolution bitmap is saved as JPEG under
     * rootDir/createTime/cropPath/fileName, and a null result throws. If a view is attached,
     * loading is hidden and the activity gets whatever cancelled holds as its bitmap status.
     */
    override fun onResult(result: RepairPhotoResultBean?) {
        val fileContentsManager: IFileContentsManager = CommonUtils2.getFileContentsManager()
        val file = scanFile as ScanFile
        val dirPath: String = fileContentsManager.getCropPhotoDir(file.createTime)
        AppUtils2.createDirectory(dirPath)
        val superResolutionBitmap = result!!.superResolutionBitmap
        val cropThumbFilePath: String = StringBuilder().append(app.file.api.FilePaths.rootDir).append("/").append(file.createTime).append("/cropPath/").append(file.fileName).toString()
        BitmapUtils.saveJpeg(superResolutionBitmap, cropThumbFilePath, true)

        val resultPresenter = presenter as CleanablePresenter
        if (resultPresenter.view != null) {
            resultPresenter.view!!.hideLoading()
            val activity = resultPresenter.view as OldPicResultActivity
            val cacheState = cancelled
            activity.runOnUiThread(InitBitmapStatusRunnable(activity, cacheState))
        }
    }

    /**
     * Asks the ParentEditorSource in presenter at most once: the answer is kept in bitmap and
     * cancelled marks that it was asked. If that first ask gives null or throws IOException, later
     * calls return null without asking again.
     */
    @Throws(IOException::class)
    fun getParentEditor(): PdfImportTask2? {
        val parentEditor = bitmap as PdfImportTask2?
        if (parentEditor != null) {
            return parentEditor
        }
        if (cancelled) {
            return null
        }
        cancelled = true
        val next = (presenter as ParentEditorSource).getParentEditor()
        bitmap = next
        return next
    }

    /** What the parent-editor lookup asks, at most once, for the parent editor. */
    fun interface ParentEditorSource {
        @Throws(IOException::class)
        fun getParentEditor(): PdfImportTask2?
    }

    // These fields hold different objects depending on which feature created this instance.
    @JvmField
    var cancelled = false

    /** The running PDF import's subscription (set by PdfImportTask); a cancel disposes it. */
    @JvmField
    var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Import singleton: a thread pool. Repair: a CleanablePresenter. Cache edit: the DiskLruCache.
     * Selection: the indexes selected before the drag. Web callback: the callback id. Parent
     * lookup: a ParentEditorSource.
     */
    @JvmField
    var presenter: Any? = null

    /**
     * Import: the ImportCallback. Repair: the ScanFile. Cache edit: the entry's editor. Selection:
     * the Mode. Web callback: a weak reference to the WebView.
     */
    @JvmField
    var scanFile: Any? = null

    /**
     * Repair: the source Bitmap. Selection: the ISelectionHandler. Parent lookup: the cached
     * parent editor.
     */
    @JvmField
    var bitmap: Any? = null

    constructor()

    constructor(presenter: CleanablePresenter?, data: ByteArray?) {
        this.presenter = presenter
        this.scanFile = data
    }

    /**
     * An edit of one entry of Glide's DiskLruCache: presenter holds the cache and scanFile the
     * cache's editor of the entry, which keeps the entry's written flags itself.
     */
    constructor(cache: DiskLruCache, editor: DiskLruCache.Editor) {
        this.presenter = cache
        this.scanFile = editor
    }

    /** Set when a write through newOutputStream failed; the failure itself is hidden. */
    @JvmField
    var hasErrors = false

    /** Publishes the edit, or ends it without publishing when a write failed (hasErrors). */
    @Throws(IOException::class)
    fun commitEdit() {
        if (hasErrors) {
            (scanFile as DiskLruCache.Editor).abort()
        } else {
            (scanFile as DiskLruCache.Editor).commit()
        }
    }

    /**
     * Returns a stream onto the dirty file of value 0, locked on the cache, whose own edit methods
     * lock on the same object. If the file still cannot be created after the directory is
     * recreated, the returned stream drops every byte and hasErrors stays false.
     */
    fun newOutputStream(): OutputStream {
        val cache = presenter as DiskLruCache
        synchronized(cache) {
            // getFile throws IllegalStateException unless the editor is still the entry's editor,
            // and marks value 0 written when the entry is not yet readable.
            val dirtyFile: File = (scanFile as DiskLruCache.Editor).getFile(0)
            val outputStream: FileOutputStream = try {
                FileOutputStream(dirtyFile)
            } catch (e: FileNotFoundException) {
                // The cache directory may be gone; it is recreated once before the second try.
                cache.directory.mkdirs()
                try {
                    FileOutputStream(dirtyFile)
                } catch (e2: FileNotFoundException) {
                    return NULL_OUTPUT
                }
            }
            return FaultHiddenOutputStream(this, outputStream)
        }
    }

    /** Passes writes on; an IOException is swallowed and marks the editor's hasErrors. */
    class FaultHiddenOutputStream(private val editor: PdfImportTask2, out: OutputStream) : FilterOutputStream(out) {
        override fun write(oneByte: Int) {
            try {
                out.write(oneByte)
            } catch (e: IOException) {
                editor.hasErrors = true
            }
        }

        override fun write(buffer: ByteArray, offset: Int, length: Int) {
            try {
                out.write(buffer, offset, length)
            } catch (e: IOException) {
                editor.hasErrors = true
            }
        }

        /**
         * A failed close counts too, so closing the stream before commitEdit lets such a failure
         * lead to an abort.
         */
        override fun close() {
            try {
                out.close()
            } catch (e: IOException) {
                editor.hasErrors = true
            }
        }

        override fun flush() {
            try {
                out.flush()
            } catch (e: IOException) {
                editor.hasErrors = true
            }
        }
    }

    /**
     * Applies a drag over start to end to the handler in bitmap, as the Mode in scanFile decides.
     * Simple marks the whole range in one call; the other modes update one index at a time.
     */
    fun applySelection(start: Int, end: Int, select: Boolean): Unit {
        val mode = scanFile as DragSelectionProcessor.Mode
        when (mode) {
            DragSelectionProcessor.Mode.Simple -> (bitmap as DragSelectionProcessor.ISelectionHandler).updateSelection(start, end, select, false)
            DragSelectionProcessor.Mode.ToggleAndUndo -> {
                // Walks in the drag's direction: start 5, end 2 visits 5, 4, 3, 2. Selecting flips
                // each index from its state before the drag; unselecting restores that state.
                val difference = if (start <= end) 1 else -1
                var index = start
                while (if (start <= end) index <= end else index >= end) {
                    val selectedPhotoIds = presenter as HashSet<Int>
                    val contains = selectedPhotoIds.contains(index)
                    (bitmap as DragSelectionProcessor.ISelectionHandler).updateSelection(index, index, if (select) !contains else contains, false)
                    index += difference
                }
            }
            DragSelectionProcessor.Mode.FirstItemDependent -> {
                // Selecting gives the whole range the opposite of the first item's state;
                // unselecting gives it the first item's state.
                val firstPhotoSelected = cancelled
                (bitmap as DragSelectionProcessor.ISelectionHandler).updateSelection(start,
                    end,
                    if (select) !firstPhotoSelected else firstPhotoSelected, false)
            }
            DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo -> {
                var index2 = start
                // Walks only upward, so with start greater than end no index is updated. Selecting
                // sets the opposite of the first item's state; unselecting restores each index's
                // own earlier state.
                while (index2 <= end) {
                    val firstPhotoSelected = cancelled
                    (bitmap as DragSelectionProcessor.ISelectionHandler).updateSelection(index2,
                        index2,
                        if (select) !firstPhotoSelected else (presenter as HashSet<Int>).contains(index2), false)
                    index2++
                }
            }
            else -> {}
        }
    }

    /**
     * Delivers paramObj to a callback inside the WebView's page at most once: presenter holds the
     * callback id, scanFile a weak reference to the WebView, and cancelled records that it was
     * sent.
     */
    fun callBackToAlipay(paramObj: JSONObject): Unit {
        if (cancelled) {
            return
        }
        val weakReference = scanFile as WeakReference<WebView>?
        val webPageView: WebView? = weakReference?.get() ?: return
        cancelled = true
        // Single quotes are removed from both the id and the JSON because each is placed between
        // single quotes in the script; an id of a'b becomes ab.
        val str: String? = presenter as String?
        val replace = if (TextUtils.isEmpty(str)) {
            ""
        } else {
            str!!.replace("'", "")
        }
        val s = paramObj.toString()
        webPageView?.loadUrl("javascript:window.AlipayJSBridge.callBackFromNativeFunc(" + '\'' + replace + "','" + (if (TextUtils.isEmpty(
                s
            )
        ) "" else s.replace("'", "")) + "');")
    }
}
