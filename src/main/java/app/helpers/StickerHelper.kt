package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.util.SizeF
import android.view.MotionEvent
import api.PaperSizes
import com.github.mmin18.widget.BlurImpl
import com.lowagie.text.pdf.m2_2
import com.dorrador.bigbang.ocr.cloud.EmitterConsumer
import com.dorrador.bigbang.ocr.cloud.network.DonateSubscriber
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import app.settings.MultiTargetHandler
import plans.PlansListener
import identifier.PlansObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listener.BitmapChangeListener
import panel.size.PanelItemFiller
import panel.size.RotatableBounds
import payment.ChangeCallback
import app.helper.RomAdapter
import app.sticker.StickerTouchListener

class StickerHelper : BlurImpl, ObservableOnSubscribe<Boolean>,
    ChangeCallback, BitmapChangeListener, RomAdapter, PanelItemFiller,
    StickerTouchListener {

    /**
     * Checks whether the value is a [String] or null.
     */
    override fun isStringOrNull(value: Any?): Boolean {
        // Null counts as a match, so only non-null values of another type return false.
        return value is String || value == null
    }

    /**
     * Gets the OAID identifier.
     */
    override fun getDeviceOaid(context: Context?): String? {
        var oaid: String? = null
        // Returns null when there is no context or when the identifier provider is not supported.
        if (context == null) return null
        PlansListener.getInstance(context)!!
        if (!PlansListener.isSupported) return null
        PlansListener.getInstance(context)!!
        if (PlansListener.isSupported) {
            oaid = PlansListener.oaid
            if (oaid == null) {
                // With no cached value, a query is issued and the field is read again below. It
                // may still be null, and then null is returned.
                PlansListener.queryId(0)
                // Register once for OAID changes from the identifier provider
                if (PlansListener.oaidObserver == null) {
                    val appContext = PlansListener.context
                    val observer = PlansObserver(null)
                    observer.manager = PlansListener.instance
                    observer.type = 0
                    PlansListener.oaidObserver = observer
                    appContext.contentResolver.registerContentObserver(
                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                        true, PlansListener.oaidObserver
                    )
                }
                oaid = PlansListener.oaid
            }
        }
        return oaid
    }

    override fun prepare(context: Context?,
                         buffer: Bitmap?,
                         radius: Float): Boolean {
        // Always reports that blurring cannot be prepared.
        return false
    }

    override fun blur(input: Bitmap?, output: Bitmap?) {
    }

    override fun onTouchDown(view: StickerView?, event: MotionEvent?) {
    }


    override fun onTouchMove(view: StickerView, event: MotionEvent) {
        val sticker = view.currentSticker
        if (sticker != null) {
            view.isMoving = true
            val newDistance = StickerView.calculateDistance(view.midPoint.x, view.midPoint.y, event.x, event.y)
            val newAngle = StickerView.calculateAngle(view.midPoint.x, view.midPoint.y, event.x, event.y)
            val m = view.matrix
            // Each move starts again from the matrix saved at gesture start, so scale and rotation
            // do not build up across move events.
            m.set(view.savedMatrix)
            // Relative to the starting distance, for example 150 / 100 gives 1.5. A zero
            // oldDistance gives an infinite or NaN scale.
            val scale = newDistance / view.oldDistance
            m.postScale(scale, scale, view.midPoint.x, view.midPoint.y)
            m.postRotate(newAngle - view.oldRotation, view.midPoint.x, view.midPoint.y)
            val points = FloatArray(8)
            sticker.getBoundPoints(view.tempPoints)
            m.mapPoints(points, view.tempPoints)
            val width = view.getWidth()
            val height = view.getHeight()
            // Reject the move if any corner would leave the view
            var i = 0
            while (i < points.size) {
                // points holds four x,y corner pairs. Even indices are checked against the width
                // and odd indices against the height.
                if (points[i] < 0 || points[i] > width || points[i + 1] < 0 || points[i + 1] > height) return
                i += 2
            }
            // Reached only when all four mapped corners lie within the view.
            view.currentSticker.setMatrix(m)
        }
    }

    override fun onTouchUp(view: StickerView, event: MotionEvent?) {
        if (view.onStickerOperationListener != null) {
            view.onStickerOperationListener.onStickerDragFinished(view.getCurrentSticker())
        }
    }

    override fun onChanged(changed: Boolean) {
        MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", changed)
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // A user who is not logged in gets true at once, with no network request.
        if (ServiceManager.get(ILoginModuleApi::class.java).hasLogin()) {
            val type: DonateType = DonateType.EVERYDAY
            // Success and error both go through EmitterConsumer to the same emitter, told apart by
            // the first argument.
            Observable.create(DonateSubscriber(type, 1))
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmitterConsumer(0, emitter), EmitterConsumer(1, emitter))
        } else {
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    override fun fillItems(bounds: SizeF, parentWidth: Int, parentHeight: Int, items: ArrayList<RotatableBounds>) {
        val size = PaperSizes.narrowPhotoSize
        // Scales the paper width to the parent. For example, 100 / 200 * 1000 gives 500, and a
        // paper height of 150 then gives 150 / 100 * 500 = 750.
        val width = (size.width / bounds.width * parentWidth).toInt()
        val height = (size.height / size.width * width).toInt()
        items.forEach {
            //保存页面规格的默认宽高
            it.baseWidth = width
            it.width = width
            it.baseHeight = height
            it.height = height
            // Centres each item vertically, using integer division.
            it.y = parentHeight / 2 - height / 2
        }

        // Throws on an empty list. Items are centred at 5/7 and 2/7 of the width. For example,
        // 1000 / 7 = 142, 142 * 5 = 710, and 710 - 250 = 460.
        items[0].x = parentWidth / 7 * 5 - width / 2

        if (items.size > 1)
            items[1].x = parentWidth / 7 * 2 - width / 2
    }

    override fun release() {}

    companion object {
        @JvmField
        var instance: StickerHelper? = null
        @JvmField
        var connectivityManager: ConnectivityManager? = null

        @JvmStatic
        fun checkDocument(document: m2_2?) {
            // A null document passes without error.
            if (document != null) {
                // Throws if the document's C field is null
                document.C!!
            }
        }
    }
}
