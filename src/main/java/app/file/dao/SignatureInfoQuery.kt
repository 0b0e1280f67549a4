package app.file.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import java.util.concurrent.Callable

/**
 * The query a signature_info LiveData re-runs whenever the table changes: every row of the
 * statement, read as SignatureInfo. The statement is released when the LiveData is collected.
 */
class SignatureInfoQuery(private val dao: SignatureInfoDaoImpl, private val statement: RoomSQLiteQuery) :
    Callable<MutableList<SignatureInfo>?> {

    override fun call(): MutableList<SignatureInfo> {
        val cursor = query(dao.__db, statement, false, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val deletedIndex = getColumnIndexOrThrow(cursor, "deleted")
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val widthIndex = getColumnIndexOrThrow(cursor, "width")
            val heightIndex = getColumnIndexOrThrow(cursor, "height")
            val stickerInfoIndex = getColumnIndexOrThrow(cursor, "stickerInfo")
            val colorIndex = getColumnIndexOrThrow(cursor, "color")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val list = ArrayList<SignatureInfo>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    SignatureInfo(
                        cursor.getLong(idIndex),
                        cursor.getString(uuidIndex),
                        cursor.getString(pathIndex),
                        cursor.getInt(deletedIndex) != 0,
                        cursor.getLong(dateIndex),
                        cursor.getInt(widthIndex),
                        cursor.getInt(heightIndex),
                        cursor.getString(stickerInfoIndex) ?: "",
                        cursor.getInt(colorIndex),
                        cursor.getString(typeIndex) ?: "scan"
                    )
                )
            }
            return list
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
