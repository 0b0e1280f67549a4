package app.meizu

import android.content.Context
import android.database.Cursor

/**
 * Meizu's OpenID provider (content://com.meizu.flyme.openidsdk/): whether the device offers it,
 * the cached OAID, and the reading of one answer row (code 1000 means success).
 */
class OpenIdHelper private constructor() {
    /** The OAID cache, asked for as "oaid". */
    @JvmField
    val cache = OpenIdCache("oaid")

    /** null until the first check. */
    private var supported: Boolean? = null

    /**
     * The remembered answer, or a fresh check when force is set or nothing was checked yet.
     */
    fun isSupported(context: Context, force: Boolean): Boolean {
        val known = supported
        if (!force && known != null) {
            return known
        }
        updateSupport(context)
        return supported == true
    }

    /** Checks again whether the provider is installed. */
    fun updateSupport(context: Context) {
        supported = try {
            context.packageManager.resolveContentProvider(AUTHORITY, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    /** One answer of the provider. */
    class Result(@JvmField val code: Int, @JvmField val value: String?, @JvmField val expiryTime: Long)

    companion object {
        private const val AUTHORITY = "com.meizu.flyme.openidsdk"

        private val instance = OpenIdHelper()

        @JvmStatic
        fun getInstance(): OpenIdHelper = instance

        /**
         * Reads the first row's "code", "value" and "expired" columns; an empty cursor or a missing
         * column gives code 0, no value and no expiry.
         */
        @JvmStatic
        fun parseResult(cursor: Cursor): Result {
            if (!cursor.moveToFirst()) {
                return Result(0, null, 0L)
            }
            val codeIndex = cursor.getColumnIndex("code")
            val valueIndex = cursor.getColumnIndex("value")
            val expiredIndex = cursor.getColumnIndex("expired")
            return Result(
                if (codeIndex >= 0) cursor.getInt(codeIndex) else 0,
                if (valueIndex >= 0) cursor.getString(valueIndex) else null,
                if (expiredIndex >= 0) cursor.getLong(expiredIndex) else 0L
            )
        }
    }
}
