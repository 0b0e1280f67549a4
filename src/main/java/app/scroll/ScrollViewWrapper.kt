package app.scroll

import android.view.ViewGroupOverlay
import app.bridge.BottomSheetBridge
import app.bridge.BottomSheetDialog2
import com.huantansheng.easyphotos.models.puzzle.k_2
import com.torviria.widget.scrollbar.VFastScrollView
import com.thelumiereguy.neumorphicview.views.NeumorphicCardView
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import encoding.EncodedValue
import fastscroll.FastScrollListener
import fastscroll.FastScrollable
import grid.GridTrack
import java.io.UnsupportedEncodingException
import java.util.Arrays
import kotlin.reflect.KProperty
import random.RandomSource

// 滑动 ViewWrapper
class ScrollViewWrapper(@JvmField var view: Any?) :
    FastScrollable, k_2, BottomSheetBridge {


    /**
     * Each scroll getter casts view to VFastScrollView and throws if view is null or holds another
     * type, such as the byte array set by buildPayload.
     */
    override fun getVerticalScrollRange3(): Int {
        return (view as VFastScrollView).verticalScrollRange
    }

    override fun getVerticalScrollOffset3(): Int {
        return (view as VFastScrollView).verticalScrollOffset
    }

    override fun getVerticalScrollExtent3(): Int {
        return (view as VFastScrollView).verticalScrollExtent
    }

    override fun getHorizontalScrollRange3(): Int {
        return (view as VFastScrollView).horizontalScrollRange
    }

    override fun getHorizontalScrollOffset3(): Int {
        return (view as VFastScrollView).horizontalScrollOffset
    }

    override fun getHorizontalScrollExtent(): Int {
        return (view as VFastScrollView).horizontalScrollOExtent
    }
    override fun onScrollFinished() {

    }

    /**
     * Here view must be a BottomSheetDialog2 instead, so one instance cannot serve both this and
     * the scroll getters.
     */
    override fun addListener(callback: GridTrack?) {
        (view as BottomSheetDialog2).behavior.addCallback(callback)
    }

    override fun onScrollListenerChanged(listener: FastScrollListener?) {

    }

    override fun onMessage(message: NetCallback?) {

    }

    override fun getOverlay2(): ViewGroupOverlay {
        return (view as VFastScrollView).getOverlay()
    }

    override fun getContentHeight(): Int {
        // The nullable casts make this 0 when view is null or has no first child; a non-null view
        // of another type still throws.
        return (view as VFastScrollView?)?.getChildAt(0)?.height ?: 0
    }

    /**
     * Scrolls vertically only; the horizontal delta is always 0.
     */
    override fun scrollBy2(delta: Int) {
        (view as VFastScrollView).scrollBy(0, delta)
    }

    /**
     * delayMillis is handed to the runnable instead of to post, so posting itself is immediate.
     */
    override fun postScrollAction(delayMillis: Int) {
        (view as VFastScrollView).post(MultiTaskRunnable(delayMillis, 7, view))
    }


    /**
     * Delegate setter: replaces view, then redraws the card only when thisRef.N is true.
     */
    operator fun setValue(thisRef: NeumorphicCardView, property: KProperty<*>, value: Any?) {
        view = value
        if (thisRef.N) {
            thisRef.invalidate()
        }
    }
    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildPayload(
            key: String,
            packedData: Long,
            ssrcBytes: EncodedValue,
            timeoutMs: Short,
            msgTypeFlags: ShareHelper
        ): ScrollViewWrapper {
            val rng = RandomSource.secureRandom
            val version = byteArrayOf(1)
            // Needs key.length >= 2 or key[1] throws; each char keeps only its low 8 bits.
            val keyPrefix = byteArrayOf(
                (key[0].code and 0xff).toByte(),
                (key[1].code and 0xff).toByte()
            )
            val ts = packedData
            // Little-endian, low byte first: 0x0102 gives 02 01 00 00 00 00 00 00.
            val timestamp = byteArrayOf(
                (ts and 0xFF).toByte(),
                (ts shr 8).toByte(),
                (ts shr 16).toByte(),
                (ts shr 24).toByte(),
                (ts shr 32).toByte(),
                (ts shr 40).toByte(),
                (ts shr 48).toByte(),
                (ts shr 56).toByte()
            )
            // randomId, salt and padding are fresh random bytes, so identical inputs give
            // different output each call.
            val randomId = ByteArray(2).also { RandomSource.random().nextBytes(it) }
            // encode() runs before type, length and bytes are read.
            ssrcBytes.encode()
            val protocolType = byteArrayOf(ssrcBytes.type)
            val messageLen = byteArrayOf(ssrcBytes.length)
            val ssrcData = ssrcBytes.bytes.clone()
            // Little-endian two bytes: 0x1234 gives 34 12.
            val connectionId = byteArrayOf(
                (timeoutMs).toByte(),
                (timeoutMs.toInt() shr 8).toByte()
            )
            val salt = ByteArray(2).also { RandomSource.random().nextBytes(it) }
            val extension = ByteArray(0)
            val reserved = byteArrayOf(0)
            val extensionCopy = extension.clone()
            val padding = ByteArray(4).also { RandomSource.random().nextBytes(it) }
            // Order here is the byte order of the output. Length is 24 + ssrcData.size, e.g. 29
            // for a 5-byte ssrcData.
            val segments = arrayOf(
                version, keyPrefix, timestamp, randomId,
                protocolType, messageLen, ssrcData, connectionId,
                salt, reserved, extensionCopy, padding
            )
            var totalLen = 0
            var currentWriteOffset = 0
            var i = 0
            while (i < segments.size) {
                totalLen += segments[i].size
                i++
            }
            var dataContainer: ByteArray? = null
            i = 0
            while (i < segments.size) {
                val segment = segments[i]
                i++
                if (dataContainer == null) {
                    // copyOf both copies the first segment and allocates the full totalLen buffer;
                    // later segments fill it at currentWriteOffset.
                    dataContainer = Arrays.copyOf(segment, totalLen)
                    currentWriteOffset += segment.size
                } else {
                    System.arraycopy(segment, 0, dataContainer, currentWriteOffset, segment.size)
                    currentWriteOffset += segment.size
                }
            }

            val wrapperInstance = ScrollViewWrapper(dataContainer)
            return wrapperInstance
        }
    }

}
