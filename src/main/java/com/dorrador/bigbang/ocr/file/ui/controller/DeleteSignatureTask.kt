/*
 * Deletes one stored signature in the background. It removes the character at the signature's
 * index from the "key_signature" string, marks the SignatureInfo deleted through the business
 * signature manager, and then reports an event with the dialog page id, the scan mode and a
 * signature count.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import com.tencent.mmkv.MMKV
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager

class DeleteSignatureTask(
    val signatureIndex: Int, 
    val signatureInfo: SignatureInfo
) : SimpleTaskCallback() {

    override fun doInBackground(): Any {
        // The key defaults to empty when the entry is absent. An empty key skips the removal,
        // because no index is below length 0.
        val currentIds = (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_signature", "")
        
        // Removes the character at signatureIndex when it lies within the key. With "abc",
        // index 1 gives "ac", and index 2 gives "ab".
        if (signatureIndex < currentIds!!.length) {
            val sb = StringBuilder(currentIds)
            sb.deleteCharAt(signatureIndex)
            val cleanedIds = sb.toString()
            
            // The shortened key is written back through the handler's putString rather than
            // through the MMKV instance it was read from.
            MultiTargetHandler.sInstance.putString("key_signature", cleanedIds)
        }
        
        BusinessFileManager.signatureInfoManager().markDelete(signatureInfo)

        // 上报删除签名事件
        val remaining = SignatureInfoManager.get().getNotDeletedSignaturesCount() - 1
        val scanMode = VCodePrefs.getScanMode()
        // sign_num is the manager's not-deleted count minus one, sent as a string. With 3
        // not-deleted signatures it reports "2".
        VCodeTracker.INSTANCE.sendEvent(
            "A553|8|1|106",
            HashMap<String, Any>().apply {
                this["page_id"] = VCodePrefs.getDialogPageId()
                this["sub_mode"] = scanMode
                this["sign_num"] = remaining.toString()
            }
        )

        // Returns true whether or not the index fell inside the key.
        return true
    }
}
