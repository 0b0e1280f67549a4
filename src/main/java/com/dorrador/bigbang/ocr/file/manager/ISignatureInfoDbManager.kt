/*
 * Declares storage operations for SignatureInfo records: insert, update, reading all rows once or
 * as LiveData, and marking a record deleted.
 */
package com.dorrador.bigbang.ocr.file.manager

import androidx.lifecycle.LiveData
import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

interface ISignatureInfoDbManager : IBaseManager {
    fun insert(entity: SignatureInfo?): Long

    fun update(entity: SignatureInfo?): Int

    fun queryAll(): MutableList<SignatureInfo>

    fun observeAll(): LiveData<MutableList<SignatureInfo>>

    fun markDelete(entity: SignatureInfo?): Int
}
