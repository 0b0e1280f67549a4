/*
 * Stores Document rows in the files database and builds PDF files from scanned images. Every
 * database method casts the Dao fetched at construction to DocumentDaoImpl. It then either runs a
 * raw SQL read that maps cursor rows into Document objects, or wraps one insert, update or delete
 * adapter call in a Room transaction that commits only if the adapter returns normally. The two
 * createPdf methods post a Runnable to MainHandler and return at once. That Runnable writes A4
 * pages, each image scaled and centred, then reports through the optional callback.
 */
package com.dorrador.bigbang.ocr.file.manager

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import handler.MainHandler
import dao.GridCallbacks
import app.file.dao.MultiEntityDeleteUpdateAdapter
import app.file.dao.MultiEntityInsertAdapter
import app.util3.CommonUtils2
import com.lowagie.text.DocumentException
import com.lowagie.text.Document as PdfDoc
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import app.file.dao.DocumentDaoImpl
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Document
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.db.FilesDatabase
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl
import com.dorrador.bigbang.ocr.file.utils.WhiteCellEvent
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException

class DocumentManager @Throws(NoSuchMethodException::class, InvocationTargetException::class) constructor() :
    BaseHttpLogicManager(), IDocumentManager {
    /**
     * Fetched once in init from the shared files database; all queries and writes go through it,
     * so at run time it must be a DocumentDaoImpl.
     */
    private val mDocumentDao: GridCallbacks

    companion object {
        private const val KEY_DOCUMENT_OBSERVER = "KEY_DOCUMENT_OBSERVER"
    }

    init {
        // 获取Dao
        mDocumentDao =
            FilesDatabase.getDatabase(ModuleApplication.getApplication()).getCacheDao()
        // Runs after mDocumentDao is assigned; the override below is empty, so construction only
        // fetches the Dao.
        init()
    }

    override fun init() {
        // 初始化操作，无需实现
    }

    override fun unInit() {
        // 反初始化操作，无需实现
    }

    /**
     * Reads every row of the document table in cursor order and maps each into a Document; an
     * empty table gives an empty list.
     */
    override fun queryAllDocuments(): List<Document> {
        // The Dao is cast to DocumentDaoImpl to reach its database and adapters directly; a Dao
        // of another type throws ClassCastException here.
        val dao = mDocumentDao as DocumentDaoImpl
        // Takes zero bind arguments. The pooled query object is released only after the cursor is
        // closed, which the finally block does in that order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM document", 0)
        val db: RoomDatabase = dao.database as FilesDatabase_Impl
        // Room's guard against running this blocking read inside a suspending transaction; it
        // throws if that is the case.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, query, false, null)
        try {
            // Each lookup throws IllegalArgumentException when the column is absent, so a renamed
            // column fails here before any row is read.
            val idIndex = getColumnIndexOrThrow(cursor, "file_id")
            val inTimeStampIndex = getColumnIndexOrThrow(cursor, "in_time_stamp")
            val outTimeStampIndex = getColumnIndexOrThrow(cursor, "out_time_stamp")
            val fileNameIndex = getColumnIndexOrThrow(cursor, "file_name")
            val fileTypeIndex = getColumnIndexOrThrow(cursor, "file_type")
            val pageNumberIndex = getColumnIndexOrThrow(cursor, "page_number")
            val fileSizeIndex = getColumnIndexOrThrow(cursor, "file_size")
            val filePathIndex = getColumnIndexOrThrow(cursor, "file_path")
            val coverUrlIndex = getColumnIndexOrThrow(cursor, "coverURL")
            // Presized to the row count so the list does not grow while filling.
            val list = ArrayList<Document>(cursor.count)
            while (cursor.moveToNext()) {
                val inTimeStamp = cursor.getLong(inTimeStampIndex)
                val outTimeStamp = cursor.getLong(outTimeStampIndex)
                // Text columns may be NULL and map to null; the numeric columns are read directly
                // without a null check.
                val fileName = if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex)
                val fileType = if (cursor.isNull(fileTypeIndex)) null else cursor.getString(fileTypeIndex)
                val pageNumber = cursor.getInt(pageNumberIndex)
                val fileSize = cursor.getInt(fileSizeIndex)
                val filePath = if (cursor.isNull(filePathIndex)) null else cursor.getString(filePathIndex)
                val coverUrl = if (cursor.isNull(coverUrlIndex)) null else cursor.getString(coverUrlIndex)
                val document = Document(
                    inTimeStamp, outTimeStamp, fileName, fileType, pageNumber, fileSize, filePath, coverUrl
                )
                // The id is not a constructor argument, so it is set from file_id after
                // construction.
                document.id = cursor.getInt(idIndex)
                list.add(document)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insertDocument(document: Document) {
        val dao = mDocumentDao as DocumentDaoImpl
        val db: RoomDatabase = dao.database as FilesDatabase_Impl
        db.assertNotSuspendingTransaction()
        // The commit happens only when the adapter returns normally. If it throws, endTransaction
        // in finally rolls the write back and the exception propagates to the caller.
        db.beginTransaction()
        try {
            (dao.insertAdapter as MultiEntityInsertAdapter).insert(document)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun updateDocument(document: Document) {
        val dao = mDocumentDao as DocumentDaoImpl
        val db: RoomDatabase = dao.database as FilesDatabase_Impl
        db.assertNotSuspendingTransaction()
        // Same commit-or-roll-back pattern as insertDocument, using the update adapter.
        db.beginTransaction()
        try {
            (dao.updateAdapter as MultiEntityDeleteUpdateAdapter).handle(document)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun deleteDocument(document: Document) {
        val dao = mDocumentDao as DocumentDaoImpl
        val db: RoomDatabase = dao.database as FilesDatabase_Impl
        db.assertNotSuspendingTransaction()
        // Same commit-or-roll-back pattern as insertDocument, using the delete adapter.
        db.beginTransaction()
        try {
            (dao.deleteAdapter as MultiEntityDeleteUpdateAdapter).handle(document)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A null or empty list returns without touching the database. Otherwise every document is
     * deleted in one transaction, so either all deletes commit or none do; null elements are
     * passed through as they are.
     */
    override fun deleteDocumentList(documents: List<Document?>?) {
        if (documents != null && documents.size != 0) {
            val dao = mDocumentDao as DocumentDaoImpl
            val documentArray = documents.toTypedArray()
            val db: RoomDatabase = dao.database as FilesDatabase_Impl
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                (dao.deleteAdapter as MultiEntityDeleteUpdateAdapter).handleMultiple(documentArray)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Returns documents whose in_time_stamp and file_type both equal the arguments. SQL treats =
     * against NULL as unknown, so a null fileType binds NULL, matches no rows and gives an empty
     * list.
     */
    override fun queryDocumentsByTimeAndType(
        timeStamp: Long,
        fileType: String?
    ): List<Document> {
        val dao = mDocumentDao as DocumentDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM document where in_time_stamp=? and file_type=?", 2)
        // Bind indexes are 1-based and follow the order of the ? markers.
        query.bindLong(1, timeStamp)
        if (fileType == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, fileType)
        }
        val db: RoomDatabase = dao.database as FilesDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, query, false, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "file_id")
            val inTimeStampIndex = getColumnIndexOrThrow(cursor, "in_time_stamp")
            val outTimeStampIndex = getColumnIndexOrThrow(cursor, "out_time_stamp")
            val fileNameIndex = getColumnIndexOrThrow(cursor, "file_name")
            val fileTypeIndex = getColumnIndexOrThrow(cursor, "file_type")
            val pageNumberIndex = getColumnIndexOrThrow(cursor, "page_number")
            val fileSizeIndex = getColumnIndexOrThrow(cursor, "file_size")
            val filePathIndex = getColumnIndexOrThrow(cursor, "file_path")
            val coverUrlIndex = getColumnIndexOrThrow(cursor, "coverURL")
            val list = ArrayList<Document>(cursor.count)
            while (cursor.moveToNext()) {
                val inTimeStamp = cursor.getLong(inTimeStampIndex)
                val outTimeStamp = cursor.getLong(outTimeStampIndex)
                val fileName = if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex)
                val type = if (cursor.isNull(fileTypeIndex)) null else cursor.getString(fileTypeIndex)
                val pageNumber = cursor.getInt(pageNumberIndex)
                val fileSize = cursor.getInt(fileSizeIndex)
                val filePath = if (cursor.isNull(filePathIndex)) null else cursor.getString(filePathIndex)
                val coverUrl = if (cursor.isNull(coverUrlIndex)) null else cursor.getString(coverUrlIndex)
                val document = Document(
                    inTimeStamp, outTimeStamp, fileName, type, pageNumber, fileSize, filePath, coverUrl
                )
                document.id = cursor.getInt(idIndex)
                list.add(document)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Builds a PDF at pdfPath with one page per ScanFile, in list order, reading each image from
     * rootDir/createTime/tempPhoto/fileName. The work runs later in the posted Runnable, so the
     * outcome arrives only through callback; with a null callback it is not reported.
     */
    override fun createPdf(
        pdfPath: String,
        imagePathList: List<ScanFile>,
        callback: IDocumentManager.ICreatePdf?
    ) {
        MainHandler.getInstance().post(object : Runnable {
            override fun run() {
                var out: FileOutputStream? = null
                try {
                    val document = PdfDoc()
                    // Opening the stream creates or truncates the file at pdfPath. If this throws,
                    // out stays null and the finally block skips closing.
                    out = FileOutputStream(pdfPath)
                    val writer = PdfWriter.getInstance(
                        document, out
                    )
                    writer.setFullCompression()
                    // WhiteCellEvent receives the writer's page events for every page written.
                    writer.setPageEvent(WhiteCellEvent())
                    document.open()

                    for (i in imagePathList.indices) {
                        // 新建一页
                        document.newPage()
                        val scanFile = imagePathList[i]
                        val time = scanFile.getCreateTime()
                        val filename = scanFile.getFileName()
                        val folder =
                            CommonUtils2.getFileContentsManager().getRootDir()
                        // 添加图片
                        val image = Image.getInstance(
                            "$folder/$time/tempPhoto/$filename"
                        )
                        val pageSize: Rectangle = PageSize.A4

                        // scaleToFit keeps the aspect ratio, so only one side reaches the page
                        // edge, and the offsets split the leftover space evenly. Example: a
                        // 1000x500 image on a 595x842 page scales by 0.595 to 595x297.5, giving
                        // offsetX 0 and offsetY (842 - 297.5) / 2 = 272.25.
                        image.scaleToFit(pageSize.getWidth(), pageSize.getHeight())
                        val offsetX = (pageSize.getWidth() - image.getScaledWidth()) / 2.0f
                        val offsetY = (pageSize.getHeight() - image.getScaledHeight()) / 2.0f
                        // PDF coordinates start at the bottom-left corner, so the offsets place
                        // the image's lower-left corner.
                        image.setAbsolutePosition(offsetX, offsetY)
                        document.add(image)
                    }
                    // Closing the document flushes the remaining content through the writer, and
                    // success is reported only after that.
                    document.close()
                    callback?.onCreateSuccess(pdfPath)
                } catch (e: DocumentException) {
                    e.printStackTrace()
                    callback?.onCreateFiled()
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback?.onCreateFiled()
                } finally {
                    // Closes the stream whether or not writing succeeded. A close failure is only
                    // logged and does not change the callback that already ran.
                    try {
                        out?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    /**
     * Single-image variant: writes one A4 page holding the image read from path, scaled and
     * centred as in the list version, and reports through callback the same way.
     */
    override fun createPdf(pdfPath: String, path: String, callback: IDocumentManager.ICreatePdf?) {
        MainHandler.getInstance().post(object : Runnable {
            override fun run() {
                var out: FileOutputStream? = null
                try {
                    // 创建一个文档对象
                    val document = PdfDoc()

                    // 创建PDF写入器
                    out = FileOutputStream(pdfPath)
                    val writer = PdfWriter.getInstance(
                        document, out
                    )
                    writer.setFullCompression()
                    writer.setPageEvent(WhiteCellEvent())

                    // 打开文档
                    document.open()

                    // 添加一页
                    document.newPage()

                    // 添加图片
                    val image = Image.getInstance(path)
                    val pageSize: Rectangle = PageSize.A4
                    image.scaleToFit(pageSize.getWidth(), pageSize.getHeight())
                    val offsetX = (pageSize.getWidth() - image.getScaledWidth()) / 2.0f
                    val offsetY = (pageSize.getHeight() - image.getScaledHeight()) / 2.0f
                    image.setAbsolutePosition(offsetX, offsetY)
                    document.add(image)

                    // 关闭文档
                    document.close()
                    callback?.onCreateSuccess(pdfPath)
                } catch (e: DocumentException) {
                    e.printStackTrace()
                    callback?.onCreateFiled()
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback?.onCreateFiled()
                } finally {
                    try {
                        out?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }
}
