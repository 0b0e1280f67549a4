package app.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import androidx.core.graphics.drawable.DrawableCompat
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Helpers the app's callers name CryptoHelper: skin files, compound-drawable sizing, font-size
 * limits, logging with a format, tracking ids and the encryption of stored settings.
 */
object CryptoHelper {

    /** Font scale of each system font-size level, level 1 first. */
    private val LIMIT_SCALES = floatArrayOf(0.85f, 1.0f, 1.15f, 1.3f, 1.5f, 1.8f, 2.0f)

    private const val SKIN_DIR = "skin"

    /**
     * The file of a skin package: an existing file path is used as it is; otherwise the name is an
     * asset, copied once to files/skin/. Null when it cannot be copied.
     */
    @JvmStatic
    fun resolveThemePath(context: Context, name: String): String? {
        val file = File(name)
        if (file.isAbsolute && file.exists()) {
            return name
        }
        val target = File(File(context.filesDir, SKIN_DIR), name)
        if (!target.exists() && !copyAsset(context, name, target)) {
            return null
        }
        return target.absolutePath
    }

    /** Copies the skin's asset again over the skin file at path (a new skin version was found). */
    @JvmStatic
    fun applySkin(context: Context, path: String) {
        val skinDir = File(context.filesDir, SKIN_DIR)
        val target = File(path)
        val prefix = skinDir.absolutePath + File.separator
        val assetName = if (target.absolutePath.startsWith(prefix)) target.absolutePath.substring(prefix.length) else target.name
        copyAsset(context, assetName, target)
    }

    private fun copyAsset(context: Context, assetName: String, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            context.assets.open(assetName).use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            Log.w("CryptoHelper", "copy skin $assetName failed: $e")
            target.delete()
            false
        }
    }

    /** Sets the drawable's bounds to width x height (its own size where one is null). */
    @JvmStatic
    fun scaleDrawable(source: Drawable, context: Context, width: Int?, height: Int?): Drawable {
        val drawable = source.mutate()
        drawable.setBounds(0, 0, width ?: drawable.intrinsicWidth, height ?: drawable.intrinsicHeight)
        return drawable
    }

    /** Tints the drawable; a null tint leaves it as it is. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, tint: Int?) {
        if (drawable != null && tint != null) {
            DrawableCompat.setTint(drawable, tint)
        }
    }

    @JvmStatic
    fun getLimitScales(): FloatArray = LIMIT_SCALES

    /** The system font-size level (1-based) of the current font scale. */
    @JvmStatic
    fun getSystemLimitLevel(context: Context): Int {
        val fontScale = context.resources.configuration.fontScale
        for (i in LIMIT_SCALES.indices) {
            if (fontScale <= LIMIT_SCALES[i]) {
                return i + 1
            }
        }
        return LIMIT_SCALES.size
    }

    /** The size scaled by the system font scale, at most by the scale of level limitLevel. */
    @JvmStatic
    fun getScaledFontSize(context: Context, size: Float, limitLevel: Int): Float {
        var scale = context.resources.configuration.fontScale
        if (limitLevel in 1..LIMIT_SCALES.size) {
            scale = Math.min(scale, LIMIT_SCALES[limitLevel - 1])
        }
        return size * scale
    }

    @JvmStatic
    fun logFormat(owner: Any, format: String, vararg args: Any?) {
        Log.d(owner.javaClass.simpleName, String.format(format, *args))
    }

    @JvmStatic
    fun warn(owner: Any, format: String, vararg args: Any?) {
        Log.w(owner.javaClass.simpleName, String.format(format, *args))
    }

    /** The tracking id of a colour filter type; the same text as toHexString gives for it. */
    @JvmStatic
    fun typeName(type: Int): String = toHexString(type)

    @JvmStatic
    fun toHexString(value: Int): String = Integer.toHexString(value)

    /** The key of the encrypted settings ("vkeyid_settings"). */
    @JvmStatic
    fun getKey(): String = "vkeyid_settings"

    /** AES/CBC with a random IV in front, Base64; the AES key is the SHA-256 of key. */
    @JvmStatic
    fun encrypt(key: String, value: String?): String? {
        if (value == null) return null
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: String, value: String?): String? {
        if (value == null) return null
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    private fun secretKey(key: String): SecretKeySpec =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")
}
