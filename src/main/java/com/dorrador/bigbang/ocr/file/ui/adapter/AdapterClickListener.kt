/*
 * Routes clicks from several list adapters and controllers through one View.OnClickListener,
 * choosing the handler by the integer type given at construction. Each branch casts target and
 * data to the types that branch expects, so a caller must pair a type with a matching target and
 * data, or the cast throws ClassCastException. The index is the item position that each handler
 * receives.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.AiArtSizeListAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.KeywordListAdapter
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable
import com.dorrador.bigbang.ocr.file.ui.controller.DeleteSignatureTask
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import app.model.pair.LabelPair
import app.model.pair.TextPair
import app.scan.file.business.ScanFileUtils

internal class AdapterClickListener(
    private val target: Any?,
    private val index: Int,
    private val data: Any?,
    private val type: Int
)  : View.OnClickListener {

    /**
     * Takes data before index and forwards them in the primary constructor's order, so adapter
     * callers can use either argument order and the stored fields end up the same.
     */
    constructor(adapter: RecyclerView.Adapter<*>, data: Any?, index: Int, type: Int) :
            this(adapter, index, data, type)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val scanAdapter = target as ScanFileListAdapter
                // A click does nothing when no host activity is attached or the list is in
                // selection mode.
                if (scanAdapter.bottomBarActivity == null || scanAdapter.isInSelectMode) {
                    return
                }
                val activity = scanAdapter.bottomBarActivity
                val functionType: String = data as String
                val loginModule = ServiceManager.get(ILoginModuleApi::class.java)
                // If no login module is registered, the ?. call yields null, which is not equal to
                // false, so the action runs without a login check.
                if (loginModule?.hasLogin() == false) { //login
                    loginModule.toLogin(activity, SecurityCheckTask(7))
                    return
                }
                // Only the function string "recognize" uses code 1 and every other string uses 7;
                // ActionRunnable receives the function string, the position and the activity.
                ScanFileUtils.runWithServiceCallback(
                    activity,
                    if ("recognize" == functionType) 1 else 7,
                    ActionRunnable(
                        functionType,
                        index,
                        0,
                        activity
                    )
                )
            }
            1 -> {
                val scanAdapter = target as SignatureController
                val info = data as SignatureInfo
                // onDeleteSign is called before the delete task is handed to ThreadUtils.execute.
                scanAdapter.callback?.onDeleteSign()
                ThreadUtils.execute(DeleteSignatureTask(index, info))
            }
            2 -> {
                // The banner's item click: hands data and position to the adapter's
                // OnBannerListener, which the library keeps private.
                val bannerAdapter = target as BannerAdapter<*, *>
                val field = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                field.isAccessible = true
                (field.get(bannerAdapter) as OnBannerListener<Any?>?)?.OnBannerClick(data, index)
            }
            3 -> {
                val artSizeListAdapter = target as AiArtSizeListAdapter
                val sizeClickListener = artSizeListAdapter.listener
                val keywordBean = data as TextPair
                // Passes the position and the TextPair to the adapter's listener lambda; the
                // keyword branch below does the same with a LabelPair.
                sizeClickListener.invoke(index, keywordBean)
            }
            4 -> {
                val keywordListAdapter = target as KeywordListAdapter
                val keywordClickListener = keywordListAdapter.listener
                val keywordBean = data as LabelPair
                keywordClickListener.invoke(index, keywordBean)
            }
            5 -> {
                val feedbackAdapter = target as FeedbackAdapter
                val photo = data as Photo
                val photos = feedbackAdapter.photos
                // Removing by value drops the first equal photo, and the range notice then rebinds
                // everything after it so the positions shown stay current. Example: with five
                // photos, removing index 1 leaves four, so items 1 to 3 are refreshed.
                photos?.remove(photo)
                feedbackAdapter.notifyItemRemoved(index)
                feedbackAdapter.notifyItemRangeChanged(index, photos!!.size - index)
            }
            else ->  {
                val specificationDetailAdapter = target as SpecificationDetailAdapter
                val isSelected = (data as SpecificationBean).isSelected
                // The arrow callback runs before selectedPosition changes, so it still sees the
                // old selection.
                val callback = specificationDetailAdapter.callback //回调
                callback?.onArrowClick(index)

                // Selection toggles on the bean's own isSelected flag. An unselected item becomes
                // the selected position, and a selected one clears the position to -1.
                if (!isSelected) {
                    specificationDetailAdapter.selectedPosition = index
                } else {
                    specificationDetailAdapter.selectedPosition = -1
                }
            }
        }
    }
}
