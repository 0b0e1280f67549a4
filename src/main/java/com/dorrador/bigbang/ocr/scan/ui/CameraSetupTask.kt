/*
 * Sets up scanner visuals and the CameraX camera, with one branch per mode. Mode 0 turns detected
 * document corners into a bounding rectangle, picks a target rectangle on hollowCardView and
 * queues mode 1 on that view. Mode 1 animates ivPreview so the document box shrinks or grows and
 * slides into the target, and hands completion to PreviewAnimationListener. The last two branches
 * are near copies for two shooting screens: they wait for the camera provider, choose a capture
 * size from preferences or a search, build Preview and ImageCapture, bind them to the back camera
 * and restore the torch state.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.Rect
import android.text.TextUtils
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.google.common.util.concurrent.ListenableFuture
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.resource.R
import app.log2.Logger
import app.settings.MultiTargetHandler
import java.util.Arrays
import java.util.Collections

/**
 * Each mode assumes a different activity: 0 and 1 ScannerActivity, 2 EasyShootActivity, others
 * InterviewShootActivity. A mismatch throws ClassCastException. payload is a DocumentPoint array
 * for 0, the target Rect and the document's bounding Rect for 1, and a ListenableFuture otherwise.
 */
class CameraSetupTask(
    private val activity: BaseActivity,
    private val payload: Any?,
    private val mode: Int
) : Runnable {

    /**
     * Each branch casts activity to the type the mode needs before it uses that type's members.
     */
    override fun run() {
        when (mode) {
            0 -> {
                activity as ScannerActivity
                // Collect the x and y coordinates of the document corners
                val xList: MutableList<Int> = ArrayList()
                val yList: MutableList<Int> = ArrayList()
                val pointArray = payload as Array<DocumentPoint>
                // Coordinates are truncated to Int, so the bounding box can be up to one pixel
                // smaller than the float corners.
                Arrays.stream(pointArray).forEach { documentPoint ->
                    xList.add(documentPoint.x.toInt())
                    yList.add(documentPoint.y.toInt())
                }
                // Collections.min and max throw on an empty list, so the point array must not be
                // empty.
                val minX = Collections.min(xList)
                val maxX = Collections.max(xList)
                val maxY = Collections.max(yList)
                val minY = Collections.min(yList)

                activity.isCardTypeSupported = DeviceUtils.isSupportedCardType(activity.cardType)
                // Unsupported card types use the centre rectangle; supported ones alternate by
                // captureIndex, even indexes taking the bottom rectangle and odd ones the top.
                val targetRect = if (!activity.isCardTypeSupported) {
                    activity.hollowCardView!!.centerBitmapRect
                } else {
                    activity.isCardTypeSupported = DeviceUtils.isSupportedCardType(activity.cardType)
                    if (activity.isCardTypeSupported) {
                        if (activity.captureIndex % 2 == 0) activity.hollowCardView!!.bottomBitmapRect else activity.hollowCardView!!.topBitmapRect
                    } else null
                }
                // Mode 1 runs later through the view's message queue, after hollowCardView has
                // been made visible, and reads its top and left at that time.
                ViewUtils.setVisibility(View.VISIBLE, activity.hollowCardView)
                val documentRect = Rect(minX, minY, maxX, maxY)
                activity.hollowCardView!!.post(CameraSetupTask(activity, arrayOf(targetRect, documentRect), 1))
            }

            1 -> {
                activity as ScannerActivity
                val hollowTop = activity.hollowCardView!!.top
                val hollowLeft = activity.hollowCardView!!.left
                // A null target rect fails this cast.
                val rects = payload as Array<*>
                val targetRect = rects[0] as Rect
                val documentRect = rects[1] as Rect

                val targetWidth = targetRect.right - targetRect.left
                // Integer division; a target from 10 to 111 has width 101 and centreX 60.
                val centerX = targetWidth / 2 + targetRect.left

                val targetHeight = targetRect.bottom - targetRect.top
                val centerY = targetHeight / 2 + targetRect.top

                // The document's bounding box (height cameraSize, width scaledCameraSize) is fitted
                // into the target rect about its centre, keeping its ratio, as PreviewZoomRunnable does.
                val cameraSize = documentRect.height().toFloat()
                val scaledCameraSize = documentRect.width() * 1.0f
                val pivotX = scaledCameraSize / 2.0f + documentRect.left
                val pivotY = cameraSize / 2.0f + documentRect.top
                val cameraRatio = scaledCameraSize / cameraSize
                val targetWidthF = targetWidth.toFloat()
                val scaledTargetWidth = targetWidthF * 1.0f
                val targetHeightF = targetHeight.toFloat()
                val toYValue: Float
                val toXValue: Float
                // Wider boxes fit by width and taller ones by height. A 200×100 box into a 300×300
                // target has ratio 2 > 1, so both scales are 1.5 and it becomes 300×150; a 100×200
                // box takes the other branch, again both 1.5, giving 150×300.
                if (cameraRatio > scaledTargetWidth / targetHeightF) {
                    toYValue = targetWidthF / cameraRatio / cameraSize
                    toXValue = scaledTargetWidth / scaledCameraSize
                } else {
                    toYValue = targetHeightF * 1.0f / cameraSize
                    toXValue = cameraRatio * targetHeightF / scaledCameraSize
                }

                // Pivot type 0 is Animation.ABSOLUTE, so the box scales about its own centre in
                // ivPreview pixels.
                val scaleAnimation = ScaleAnimation(1.0f, toXValue, 1.0f, toYValue, 0, pivotX, 0, pivotY)
                // Moves the box centre onto the target centre, with the hollow view's left and top
                // added to convert the target's coordinates.
                val translateAnimation = TranslateAnimation(
                    0.0f, centerX + hollowLeft - pivotX,
                    0.0f, centerY + hollowTop - pivotY
                )
                // true makes the scale and translate share one interpolator, and 300 ms applies to
                // both.
                val customAnimationSet = AnimationSet(true)
                customAnimationSet.addAnimation(scaleAnimation)
                customAnimationSet.addAnimation(translateAnimation)
                customAnimationSet.duration = 300L
                customAnimationSet.setAnimationListener(PreviewAnimationListener(activity, 2))
                activity.ivPreview!!.startAnimation(customAnimationSet)
            }

            2 -> {
                activity as EasyShootActivity
                val listenableFuture = payload as ListenableFuture<*>?
                if (activity.cameraProvider == null) {
                    // get() blocks until the provider is ready; it runs only on the first setup,
                    // which is the only time the future must be non-null.
                    activity.cameraProvider = (listenableFuture!!.get() as ProcessCameraProvider)
                }
                val photoRatio = AppUtils2.getFromPreferences(activity, "") as String
                val tag = activity.tag
                var imageSize: Size? = null
                // With no saved size, a search runs with 8000000 and then 5000000. If both return
                // null a toast appears and the activity is finished, but setup continues with a
                // null size, so imageCapture is null.
                if (TextUtils.isEmpty(photoRatio)) {
                    imageSize = activity.findPhotoSize(8000000, activity)
                    if (imageSize == null) {
                        imageSize = activity.findPhotoSize(5000000, activity)
                    }
                    if (imageSize == null) {
                        ToastUtils.showToastFormat(
                            Toast.LENGTH_SHORT,
                            activity.getString(R.string.camera_exception)
                        )
                        AppUtils.finishActivities(EasyShootActivity::class.java)
                    }
                } else {
                    try {
                        // A saved value such as 4000x3000 becomes Size(4000, 3000). A value
                        // without x leaves the size null, and non-numeric parts throw
                        // NumberFormatException, which is logged with the same result.
                        if (photoRatio.contains("x")) {
                            val split = Regex("x").split(photoRatio, 0).toTypedArray()
                            imageSize = Size(split[0].toInt(), split[1].toInt())
                        }
                    } catch (e: java.lang.Exception) {
                        Logger.logErrorArgs(tag, e.toString())
                    }
                }
                val preview = Preview.Builder().build()
                val viewFinder = activity.viewFinder
                preview.setSurfaceProvider(viewFinder?.surfaceProvider)
                activity.preview = preview

                // Capture mode 0 is CameraX's CAPTURE_MODE_MAXIMIZE_QUALITY; the flash is off and
                // the target rotation is fixed at 90 degrees.
                activity.imageCapture =
                    if (imageSize != null) ImageCapture.Builder().setTargetResolution(
                        imageSize
                    ).setCaptureMode(0).setFlashMode(ImageCapture.FLASH_MODE_OFF).setTargetRotation(Surface.ROTATION_90).build()
                    else null
                val build = CameraSelector.DEFAULT_BACK_CAMERA
                activity.viewFinder?.let {
                    // Tapping the viewfinder is handled by EasyShootFocusListener in mode 1.
                    it.setOnTouchListener(EasyShootFocusListener(activity, 1))
                }
                try {
                    // Unbinding first makes a repeated setup replace the earlier binding instead
                    // of adding to it.
                    activity.cameraProvider?.unbindAll()
                    activity.camera = activity.cameraProvider?.bindToLifecycle(
                        activity,
                        build,
                        activity.preview,
                        activity.imageCapture
                    )
                    val sharedPref = MultiTargetHandler.sInstance
                    // The torch comes back in the state saved under flashlight, off by default;
                    // binding errors are only logged, leaving camera unset.
                    val flashState = (sharedPref.target as MMKV).decodeBool("flashlight", false)
                    activity.camera?.cameraControl?.enableTorch(flashState)
                } catch (e: java.lang.Exception) {
                    Logger.logErrorArgs(tag, e.toString())
                }
            }

            else -> {
                // Same sequence as mode 2 for InterviewShootActivity, using chooseOutputSize and
                // previewView.
                activity as InterviewShootActivity
                val listenableFuture = payload as ListenableFuture<*>?
                if (activity.cameraProvider == null) {
                    // Blocks on the future only while no provider is cached.
                    activity.cameraProvider = (listenableFuture!!.get() as ProcessCameraProvider)
                }
                val photoRatio = AppUtils2.getFromPreferences(activity, "") as String
                val tag = activity.tag
                var photoSize: Size? = null
                // If both size searches fail, the toast and finish run but setup continues with
                // imageCapture null.
                if (TextUtils.isEmpty(photoRatio)) {
                    photoSize = activity.chooseOutputSize(8000000, activity)
                    if (photoSize == null) {
                        photoSize = activity.chooseOutputSize(5000000, activity)
                    }
                    if (photoSize == null) {
                        ToastUtils.showToastFormat(
                            Toast.LENGTH_SHORT,
                            activity.getString(R.string.camera_exception)
                        )
                        AppUtils.finishActivities(InterviewShootActivity::class.java)
                    }
                } else {
                    try {
                        if (photoRatio.contains("x")) {
                            val split = Regex("x").split(photoRatio, 0).toTypedArray()
                            photoSize = Size(split[0].toInt(), split[1].toInt())
                        }
                    } catch (e: java.lang.Exception) {
                        Logger.logErrorArgs(tag, e.toString())
                    }
                }
                val preview = Preview.Builder().build()
                // Unlike mode 2, previewView is asserted non-null here and throws if it is
                // missing.
                preview.setSurfaceProvider(activity.previewView!!.surfaceProvider)
                activity.preview = preview

                activity.imageCapture =
                    if (photoSize != null) ImageCapture.Builder().setTargetResolution(
                        photoSize
                    ).setCaptureMode(0).setFlashMode(ImageCapture.FLASH_MODE_OFF).setTargetRotation(Surface.ROTATION_90).build()
                    else null
                val build = CameraSelector.DEFAULT_BACK_CAMERA
                // Touch focus uses InterviewFocusListener in mode 0.
                activity.previewView?.setOnTouchListener(InterviewFocusListener(activity, 0))
                try {
                    // Clears earlier bindings so the preview and capture use cases are bound once
                    // to this activity's lifecycle.
                    activity.cameraProvider?.unbindAll()
                    activity.camera = activity.cameraProvider?.bindToLifecycle(
                        activity,
                        build,
                        activity.preview,
                        activity.imageCapture
                    )
                    val sharedPref = MultiTargetHandler.sInstance
                    val flashState = (sharedPref.target as MMKV).decodeBool("flashlight", false)
                    // The saved flashlight state is applied once the camera is bound; failures are
                    // only logged.
                    activity.camera?.cameraControl?.enableTorch(flashState)
                } catch (e: java.lang.Exception) {
                    Logger.logErrorArgs(tag, e.toString())
                }
            }
        }
    }
}
