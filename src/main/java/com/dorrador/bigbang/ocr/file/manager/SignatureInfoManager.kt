/*
 * Keeps one shared instance that watches the signature records LiveData from BusinessFileManager,
 * tracks which records are marked deleted and caches decoded signature bitmaps. Each LiveData
 * change rebuilds the deleted-key set, then hands the non-deleted list to every registered
 * Callback. registerObserver also gives a new callback the current list at once. Bitmaps stay
 * cached until the last callback unregisters; then they are recycled and the cache is emptied.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

class SignatureInfoManager private constructor() {
    companion object {
        private var ins: SignatureInfoManager? = null
        private fun observeSignatureLiveData(mgr: SignatureInfoManager) {
            // Nothing here removes this observer, so it keeps running for the life of the
            // instance. The set is cleared before it is refilled, so keys of records no longer
            // marked deleted drop out.
            mgr.mSignatureLiveData.observeForever { list ->
                mgr.mDeletedSigns.clear()
                // Keys use the same "id-uuid" form as isSignDeleted and the bitmap cache; for
                // example, id 7 and uuid "ab" give "7-ab".
                mgr.mDeletedSigns.addAll(list.filter { it.deleted }.map { "${it.id}-${it.uuid}" })
                mgr.mCallbacks.forEach { it.onSignatureInfoUpdate(mgr.getNotDeletedSignatures(list)) }
            }
        }

        fun get(): SignatureInfoManager {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock on the companion, stops two threads from each building an instance.
            return ins ?: synchronized(this) {
                ins ?: SignatureInfoManager().also { ins = it }
            }
        }
    }

    internal val mCallbacks = mutableListOf<Callback>()
    private val mSignatureLiveData = BusinessFileManager.signatureInfoManager().observeAll()
    private val mBitmapCache = hashMapOf<String, Pair<Boolean, Bitmap?>>()
    internal val mDeletedSigns = mutableSetOf<String>() // Store as (id-uuid)

    init {
        val runnable = Runnable { observeSignatureLiveData(this) }
        // Register the observer on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            ThreadUtils.post(runnable)
        }
    }

    private fun getInfo(id: Long, uuid: String): SignatureInfo? {
        return allSignatures.find { it.id == id && it.uuid == uuid }
    }

    fun getInfo(uuid: String): SignatureInfo? {
        return allSignatures.find { it.uuid == uuid }
    }

    /**
     * Before the LiveData has a value, this reads the store directly with queryAll.
     */
    val allSignatures: List<SignatureInfo>
        get() = mSignatureLiveData.value ?: BusinessFileManager.signatureInfoManager().queryAll()

    fun getBitmap(id: Long, uuid: String): Bitmap? {
        val key = "$id-$uuid"
        // This uses containsKey instead of a null check, so a missing path or failed decode is
        // cached as null and not retried.
        if (mBitmapCache.containsKey(key)) {
            return mBitmapCache[key]?.second
        }
        val path = getInfo(id, uuid)?.path
        var bitmap: Bitmap? = null
        if (path?.isNotEmpty() == true) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = BitmapFactory.decodeFile(path)
        }
        mBitmapCache[key] = Pair(true, bitmap)
        return bitmap
    }

    fun getNotDeletedSignatures(list: List<SignatureInfo>): List<SignatureInfo> {
        return list.filter { !it.deleted }
    }

    fun getNotDeletedSignaturesCount(): Int {
        val allSignatures = allSignatures
        return getNotDeletedSignatures(allSignatures).size
    }

    fun isSignDeleted(id: Long, uuid: String): Boolean {
        return mDeletedSigns.contains("$id-$uuid")
    }

    fun registerObserver(callback: Callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback)
            callback.onSignatureInfoUpdate(getNotDeletedSignatures(allSignatures))
        }
    }

    fun unregisterObserver(callback: Callback) {
        mCallbacks.remove(callback)
        // Recycled bitmaps must not still be drawn by callers, since every later getBitmap decodes
        // a fresh copy.
        if (mCallbacks.size < 1) {
            // No one uses it, free the memory
            mBitmapCache.forEach { it.value.second?.recycle() }
            mBitmapCache.clear()
        }
    }

    interface Callback {
        fun onSignatureInfoUpdate(notDeletedSignatureInfos: List<SignatureInfo>)
    }
}
