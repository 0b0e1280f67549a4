/*
 * Copies an OperationFlow record field by field into a new FileBean for the sync code. Some fields
 * change names on the way: opType becomes optype, fType becomes ftype, type becomes sub_type and
 * createTime becomes mtime. A null or empty content is replaced by "{}", so the bean never carries
 * empty content.
 */
package h.s.a.a.k1.sync

import android.text.TextUtils
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.file.bean.OperationFlow

object OperationFlowConverter {
    @JvmStatic
    fun toFileBean(operationFlow: OperationFlow): FileBean {
        val fileBean = FileBean()
        fileBean.id = operationFlow.id
        fileBean.fid = operationFlow.fid
        fileBean.pid = operationFlow.pid
        fileBean.uid = operationFlow.uid
        fileBean.title = operationFlow.title
        fileBean.optype = operationFlow.opType
        if (TextUtils.isEmpty(operationFlow.content)) {
            fileBean.content = "{}"
        } else {
            fileBean.content = operationFlow.content
        }
        fileBean.ftype = operationFlow.fType
        fileBean.sub_type = operationFlow.type
        fileBean.card_type = operationFlow.cardType
        fileBean.mtime = operationFlow.createTime
        fileBean.utime = operationFlow.updateTime
        fileBean.synctime = operationFlow.syncTime
        fileBean.version = operationFlow.version
        fileBean.size = operationFlow.size
        return fileBean
    }
}
