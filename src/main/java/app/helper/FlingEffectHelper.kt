/*
 * Collects static helpers that Java can call through JvmStatic and JvmField. They pick a cipher
 * entry class from a version field in a ciphertext header, classify the current network, enable an
 * OverScroller fling effect by reflection, build photo lists from scan files, run simple alpha
 * animations and toggle three check icons. The fling path has an order: initFlingMethod must run
 * first to cache flingEffectMethod, and setSpringEffect only invokes what was cached.
 * updateCheckIcons needs the three lateinit image views assigned beforehand. The other helpers
 * keep no state between calls.
 */
package app.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import app.helpers.ScanFileHelper
import app.model.ScanList
import app.resource.ThemeManager
import app.scanutil.ScanUtils
import app.tasks.ActionClickListener
import callback.UnaryCallback
import cipher.CipherEntry
import cipher.CipherEntryV1
import cipher.CipherEntryV3
import cipher.CipherEntryV4
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.vivo.seckeysdk.utils.SecurityKeyException
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer

object FlingEffectHelper {

    /**
     * Reads bytes 10 and 11 as a big-endian short, which is ByteBuffer's default order, and picks
     * the entry class by that value. For example, bytes 0x00 0x04 give 4 and a CipherEntryV4.
     * Input shorter than 12 bytes throws SecurityKeyException, and so does any version other than
     * 1, 3 or 4.
     */
    @JvmStatic
    @Throws(SecurityKeyException::class)
    fun isDuplicateCodeStructure(data: ByteArray): CipherEntry {
        val tempByte = ByteArray(2)
        // Twelve bytes is the smallest input that still holds the version field at offsets 10 and
        // 11.
        if (data.size < 12) {
            throw SecurityKeyException("crypto header problem", 150)
        } else {
            System.arraycopy(data, 10, tempByte, 0, 2)
            val readShort = ByteBuffer.wrap(tempByte).short.toInt()

            return when (readShort) {
                1 -> {
                    CipherEntryV1(data)
                }

                3 -> {
                    CipherEntryV3(data)
                }

                4 -> {
                    CipherEntryV4(data)
                }


                else -> {
                    throw SecurityKeyException(
                        "Unsupported protocol version for CryptoEntry:" +
                                readShort +
                                ": (This data is illegal ciphertext, please check!)",
                        180
                    )
                }
            }
        }
    }


    @JvmField
    var springEnabled = false
    @JvmField
    var flingEffectSetter: Method? = null
    @JvmField
    var flingEffectMethod: Method? = null
    @JvmField
    var selectionState = 0
    lateinit var cipherEntry: RomAdapter

    @JvmField
    var aiPaintingUrl = "https://www.docapp.example/ai_painting/"
    @JvmField
    var galleryUrl = "https://art.docapp.example/index.html#/home/gallery"
    @JvmField
    var portrayUrl = "https://art.docapp.example/portray/index.html#/portrayList"
    @JvmField
    var eraseUrl = "https://art.docapp.example/erase-v1/index.html#/erase"
    @JvmField
    var interviewUrl = "https://www.docapp.example/app/#/interviewQuestions/create"


    /**
     * These views are lateinit, so calling updateCheckIcons before all three are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkIconFirst: ImageView
    lateinit var checkIconSecond: ImageView
    lateinit var checkIconThird: ImageView

    /**
     * Returns a code string. It gives "0" for a null context, for no active network, or for any
     * network type other than mobile or Wi-Fi, and "1" on mobile. On Wi-Fi it gives "3" when a SIM
     * is present, CHANGE_NETWORK_STATE is granted and mobile data is switched on, and "2"
     * otherwise.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun networkTypeLocation(context: Context?): String {
        var netType = "0"
        if (context == null) {
            return netType
        }
        val connectivityMgr = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityMgr.getActiveNetworkInfo() ?: return netType
        val nType = networkInfo.type
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = "1"
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            try {
                val telephonyMgr = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simState =
                    telephonyMgr.simState
                val validSIM =
                    TelephonyManager.SIM_STATE_ABSENT != simState
                val networkPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CHANGE_NETWORK_STATE
                ) ==
                        PackageManager.PERMISSION_GRANTED
                // getMobileDataEnabled is looked up by reflection. If the lookup or the call
                // throws, the Throwable is logged and the result falls through to "2".
                val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
                method.setAccessible(true) // Make the method callable
                // get the setting for "mobile data"
                val dataSetting = method.invoke(connectivityMgr) as Boolean
                if (validSIM && networkPermission && dataSetting) {
                    return "3"
                }
            } catch (e: Throwable) {
                ScanFileHelper.printStackTrace(e)
            }
            netType = "2"
        }
        return netType
    }

    /**
     * Returns true only after setFlingEffect(ctx, true) has been invoked. It returns false for a
     * null scroller, when initFlingMethod has not cached a method, or when the invoke throws.
     */
    @JvmStatic
    fun setSpringEffect(ctx: Context, overScroller: OverScroller?): Boolean {
        if (overScroller == null) {
            return false
        }
        if (flingEffectMethod != null) {
            try {
                flingEffectMethod!!.invoke(overScroller, ctx, true)
                return true
            } catch (e: Exception) {
                Log.e("FlingEffectHelper", "setSpringEffect e: $e")
            }
        }
        return false
    }

    /**
     * Looks up OverScroller.setFlingEffect(Context, boolean) by reflection and caches it in
     * flingEffectMethod. If the method cannot be found on the running platform, it logs the error
     * and returns false.
     */
    @JvmStatic
    fun initFlingMethod(): Boolean {
        try {
            val clazz: Class<*> = Class.forName("android.widget.OverScroller")
            flingEffectMethod = clazz.getMethod(
                "setFlingEffect",
                Context::class.java,
                Boolean::class.javaPrimitiveType
            )
            return true
        } catch (e: Exception) {
            TextResultUtils.logSecureError(e, StringBuilder("initMethod fail e: "), "FlingEffectHelper")
            return false
        }
    }

    @JvmStatic
    fun isIndexZero(position: Int) = position == 0

    /**
     * Wraps the callback in ActionClickListener, which replaces any click listener already set on
     * the view.
     */
    @JvmStatic
    fun setDebouncedClickListener(view: View, action: UnaryCallback) {
        view.setOnClickListener(ActionClickListener(action))
    }

    /**
     * For "certificate", the files are flattened through ScanList and then filtered. For any other
     * type, every file becomes a photo with fileType as its folder and C set to false, and the
     * path is not checked.
     */
    @JvmStatic
    fun getFlierPhotos(fileType: String, scanFiles: java.util.ArrayList<ScanFile>): java.util.ArrayList<Photo> {
        val photoLists = java.util.ArrayList<Photo>()
        if ("certificate" == fileType) {
            val itemFiles = ScanList.create(scanFiles).allFiles
            for (scanFile in itemFiles) {
                var photoPath = ScanUtils.getPhotoPath(scanFile!!)
                if (photoPath.isNotEmpty() && AppUtils2.isUriAccessible(
                        photoPath
                    )
                ) {
                    var folderType = scanFile.cardType.toString()
                    // Files with card type 20 take their folder from orgCardType. They also get C
                    // set to true, so they are always kept.
                    if (20 == scanFile.cardType) {
                        folderType = scanFile.orgCardType.toString()
                    }
                    // The bitmap is decoded only to measure its aspect ratio and is then recycled.
                    // A failed decode makes the !! throw.
                    val bitmap = BitmapUtils.decodeBitmapFile(photoPath)
                    // Both ratios are rounded to one decimal in the same default locale, so
                    // 0.7070707 becomes "0.7". A 1000×1414 image also gives "0.7" and is kept only
                    // when haveA4Image is 1. A 1000×1000 image gives "1.0" and is always kept.
                    val width = String.format("%.1f", bitmap!!.width * 1.0F / bitmap.height)
                    val idRatio = String.format(
                        "%.1f",
                        0.7070707F
                    )
                    BitmapUtils.recycleBitmap(bitmap)
                    val photo = Photo(scanFile.fileName, null, photoPath, 0, 0, 0, 0L, folderType)
                    photo.C = scanFile.cardType == 20
                    if (photo.C || width != idRatio) {
                        photoLists.add(photo)
                    } else {
                        if (scanFile.haveA4Image == 1) {
                            photoLists.add(photo)
                        }
                    }
                }
            }
        } else {
            for (scanFile in scanFiles) {
                val photo = Photo(
                    scanFile.fileName,
                    null,
                    ScanUtils.getPhotoPath(scanFile),
                    0, 0, 0, 0L,
                    fileType
                )
                photo.C = false
                photoLists.add(photo)
            }
        }

        return photoLists
    }

    /**
     * Fades the view in over 100 ms, and the reference must still hold the view or the !! throws.
     * Visibility is set before the animation starts so the fade is drawn.
     */
    @JvmStatic
    fun fadeIn(viewWeakReference: WeakReference<View>) {
        val view: View = viewWeakReference.get()!!
        val alphaAnimation = AlphaAnimation(0.0F, 1.0F)
        alphaAnimation.setDuration(100)
        view.setAnimation(alphaAnimation)
        view.visibility = View.VISIBLE
        view.startAnimation(alphaAnimation)
    }

    /**
     * Over 1000 ms, the incoming view goes from transparent to opaque while the outgoing view
     * drops to half alpha. Both references must still hold views.
     */
    @JvmStatic
    fun crossFade(viewWeakReference: WeakReference<View>, fadeOutViewWeakReference: WeakReference<View>) {
        val view: View = viewWeakReference.get()!!
        val fadeOutView: View = fadeOutViewWeakReference.get()!!
        // The outgoing view only fades to half alpha. The first commit attached FadeAnimationListener(2), which the
        // tree does not hold, to that fade-out; PanelAnimationListener(null, 2) hid a result fragment's panel and
        // failed on the null fragment, so no listener is attached.
        val alphaAnimation = AlphaAnimation(1.0F, 0.5F)
        val alphaAnimation2 = AlphaAnimation(0.0F, 1.0F)
        alphaAnimation.setDuration(1000)
        alphaAnimation2.setDuration(1000)
        view.setAnimation(alphaAnimation2)
        fadeOutView.setAnimation(alphaAnimation)
        view.visibility = View.VISIBLE
        fadeOutView.startAnimation(alphaAnimation)
        view.startAnimation(alphaAnimation2)
    }

    /** 根据选择状态更新三个勾选图标的显示状态 */
    @JvmStatic
    fun updateCheckIcons(selectionState: Int) {
        // State 0 selects the first icon, 1 the second and -1 the third, while any other value,
        // such as 2, leaves all three unselected. The parameter shadows the object's
        // selectionState field, which is neither read nor written here.
        checkIconFirst.setImageDrawable(
            ThemeManager.getInstance().getDrawable(if (selectionState == 0) R.drawable.ck_selected else R.drawable.ck_unselect)
        )
        checkIconSecond.setImageDrawable(
            ThemeManager.getInstance().getDrawable(if (selectionState == 1) R.drawable.ck_selected else R.drawable.ck_unselect)
        )
        checkIconThird.setImageDrawable(
            ThemeManager.getInstance().getDrawable(if (selectionState == -1) R.drawable.ck_selected else R.drawable.ck_unselect)
        )
    }


}
