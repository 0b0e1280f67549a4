/*
 * Keeps the signature list and decoded signature bitmaps in one process-wide instance obtained
 * through getInstance. The list comes from the repository's LiveData, or from a direct database
 * query while that LiveData holds no value. getBitmap looks a signature up by id and uuid in that
 * list and decodes its file once per key. Construction also schedules SignatureListenerStarter on
 * the main thread.
 */
package app.file.dao2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.lifecycle.LiveData
import app.scan.file.business.ScanFileUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

class SignatureCache private constructor() {
    val listeners: MutableList<SignatureListener> = ArrayList()

    val signatureLiveData: LiveData<List<SignatureInfo>> =
        ScanFileUtils.getSignatureRepository().getSignatureLiveData()

    /**
     * Maps an "id-uuid" key to its decoded bitmap. Null results are cached too, so a missing path
     * or a failed decode is not retried for that key.
     */
    private val bitmapCache: HashMap<String, Pair<Boolean, Bitmap?>> = HashMap<String, Pair<Boolean, Bitmap?>>()

    /**
     * The "id-uuid" keys of the signatures flagged deleted in the latest list.
     */
    val deletedKeys: MutableSet<String> = LinkedHashSet()

    interface SignatureListener {
        fun onSignaturesChanged(signatures: List<SignatureInfo>)
    }

    /**
     * Returns a new list of the entries not flagged deleted, in their original order, and leaves
     * the input unchanged.
     */
    fun filterDeleted(list: List<SignatureInfo>): List<SignatureInfo> {
        val filteredList = mutableListOf<SignatureInfo>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.deleted) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    val allSignatures: List<SignatureInfo>
        get() {
            return signatureLiveData.value ?: ScanFileUtils.getSignatureRepository().queryAll()
        }

    fun getBitmap(signId: Long, uuid: String): Bitmap? {
        // For example, id 7 and uuid "ab" give the key "7-ab".
        val key = "$signId-$uuid"

        if (bitmapCache.containsKey(key)) {
            val pair = bitmapCache[key]
            return pair?.second
        }

        var signatureInfo: SignatureInfo? = null

        for (sign in allSignatures) {
            if (sign.id == signId && sign.uuid == uuid) {
                signatureInfo = sign
                break
            }
        }

        var bitmap: Bitmap? = null

        val path = signatureInfo?.path
        if (!path.isNullOrEmpty()) {
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = BitmapFactory.decodeFile(path)
        }

        bitmapCache[key] = Pair(true, bitmap)

        return bitmap
    }

    init {
        // the signature observer has to be started on the main thread
        val observeTask = SignatureListenerStarter(this)
        // The task runs at once on the main looper; otherwise it is posted, so it may run after
        // the constructor returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observeTask.run()
        } else {
            ThreadUtils.runOnUiThread(observeTask)
        }
    }

    companion object {
        private var instance: SignatureCache? = null

        fun getInstance(): SignatureCache {
            return instance ?: synchronized(this) {
                instance ?: SignatureCache().also { instance = it }
            }
        }
    }
}
