/*
 * Saves a handwritten signature. It writes the signature view's bitmap as WebP to the app-private
 * "signs" directory under a new UUID name, then frees the bitmap. It appends "2" to the stored
 * key_signature string and inserts a SignatureInfo record, returning the result of the insert.
 * signUuid and signPath are written onto the activity, so they always describe the most recent
 * save.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.Context
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import settings.SettingsStore
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

class SaveSignatureCallable(val activity: HWSignatureActivity) : Callable<Any?> {

    override fun call(): Any? {
        val signatureBitmap = activity.signatureView?.getSignatureBitmap()
        // The UUID must be set first because it is the file name in the path built next.
        activity.signUuid = UUID.randomUUID().toString()
        val application: Context = ModuleApplication.getApplication()
        val path: String = File(
            application.getDir("signs", Context.MODE_PRIVATE),
            activity.signUuid
        ).path
        activity.signPath = path
        BitmapUtils.saveWebp(signatureBitmap, path)
        // The bitmap is recycled only after saveWebp, so it must not be used after this call.
        BitmapUtils.recycleBitmap(signatureBitmap)
        val saved: String = (SettingsStore.sInstance.mmkv as MMKV).decodeString("key_signature", "") ?: ""
        // A missing or null stored value decodes to the empty string. An empty value becomes "2",
        // and "22" becomes "222".
        val value = if (saved.length == 0) "2" else (saved + "2")
        SettingsStore.sInstance.putString("key_signature", value)
        // The record uses id 0L, the new UUID and path, false, the current time, 100 by 100, color
        // 0 and type handwrite.
        return BusinessFileManager.signatureInfoManager().insert(
            SignatureInfo(
                0L,
                activity.signUuid,
                activity.signPath,
                false,
                System.currentTimeMillis(),
                100,
                100,
                color = 0,
                type = "handwrite"
            )
        )
    }
}
