/*
 * Declares signature storage: a live list, insert, full query and delete, plus release from
 * Releasable.
 */
package app.file.dao2

import androidx.lifecycle.LiveData
import h.s.a.a.m1.net.callback.Releasable
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

interface SignatureRepository : Releasable {
    fun getSignatureLiveData(): LiveData<List<SignatureInfo>>
    fun insert(signatureInfo: SignatureInfo?): Long
    fun queryAll(): List<SignatureInfo>
    fun delete(signatureInfo: SignatureInfo?): Int
}
