/*
 * Background task that saves a signature's updated record, then reports one analytics event with
 * the page id, the scan sub-mode and a signature count.
 */
package app.scan.crop

import app.scan.file.business.ScanFileUtils
import app.report.EventReporter
import app.report.VcodePrefs
import app.file.dao2.SignatureCache
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo

/**
 * 更新签名记录并上报当前签名数量。
 */
class SignatureReportTask(
    private val mSignatureInfo: SignatureInfo
) : ThreadUtils.Task() {

    override fun doInBackground(): Any? {
        ScanFileUtils.getFolderStore().updateSignature(mSignatureInfo)
        val eventReporter = EventReporter.instance
        val signatureCache = SignatureCache.getInstance()
        val normalSignatures = signatureCache.getNormalSignatures(signatureCache.getAllSignatures())
        // Requires getNormalSignatures to return an ArrayList, otherwise the cast throws.
        val size = (normalSignatures as ArrayList<*>).size
        val params = HashMap<String, String>()
        val subMode = VcodePrefs.getScanMode()
        params["page_id"] = VcodePrefs.getVcodeDialogPageId()
        params["sub_mode"] = subMode
        // Sends one less than the list size: 4 normal signatures are reported as sign_num 3, and
        // an empty list gives -1.
        params["sign_num"] = (size - 1).toString()
        eventReporter.trackEvent("A553|8|1|106", params)
        return true
    }

}
