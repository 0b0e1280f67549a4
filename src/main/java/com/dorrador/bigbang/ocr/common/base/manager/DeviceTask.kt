/*
 * Runs one of three jobs chosen by taskType. doInBackground produces a result, and onSuccess
 * checks it for the same type. Type 0 refreshes and saves the ids under DeviceIdManager.lock. Type
 * 1 crops, rotates and saves the image of an EasyCropActivity, then posts a SaveEvent and closes
 * the activity. Any other type fetches a device id from the server and passes it to
 * DeviceIdManager.saveIds.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import app.api.ImageApi
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.MainActivity
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.net.bean.GetDeviceIdResult
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import events.SaveEvent
import app.imaging2.ScanImageProcessor
import java.io.IOException
import app.log2.Logger
import retrofit2.Call

class DeviceTask : SimpleTaskCallback {
    /**
     * Cast to EasyCropActivity for type 1 and to MainActivity in onSuccess for other non-zero
     * types, so a mismatched context throws ClassCastException.
     */
    val context: ContextWrapper
    val taskType: Int

    constructor(context: ContextWrapper, taskType: Int) : super() {
        this.context = context
        this.taskType = taskType
    }

    override fun onSuccess(result: Any?) {
        when (taskType) {
            1 -> {
                val context = context as EasyCropActivity
                // Only a Boolean true saves; false after an out-of-memory rotation leaves the
                // activity open with no event.
                if (result == true) {
                    EventBus.getDefault().post(SaveEvent(context.easyCropPath, context.fromSource))
                    context.finish()
                }
            }
            0 -> {
                // no follow-up needed
            }
            else -> {
                val deviceId = result as String?
                if (!TextUtils.isEmpty(deviceId)) {
                    // With no phone id cached this passes "", and saveIds then drops the fetched
                    // device id.
                    DeviceIdManager.saveIds(context as MainActivity, arrayOf(DeviceIdManager.phoneId ?: "", deviceId!!))
                }
            }
        }
    }

    override fun doInBackground(): Any? {
        return when (taskType) {
            0 -> {
                // Refresh the phone id from the device and persist the stored ids
                synchronized(DeviceIdManager.lock) {
                    val uniqueDeviceId = DeviceUtils.getUniqueDeviceId("A-", false)
                    // A null device-derived id skips all saving, but the task still returns true.
                    if (uniqueDeviceId != null) {
                        if (!uniqueDeviceId.isBlank() && uniqueDeviceId.length > 8) {
                            // getPhoneId may itself load and save ids if none is cached yet.
                            if (uniqueDeviceId != DeviceIdManager.getPhoneId()) {
                                val ids = DeviceIdManager.loadIds(context)
                                ids[0] = uniqueDeviceId
                                DeviceIdManager.saveIds(context, ids)
                                // Cleared after saveIds, so getDeviceId returns "" and the fetch
                                // branch below runs again, since it fetches only while deviceId is
                                // empty.
                                DeviceIdManager.deviceId = null
                            } else {
                                // Same id: saves the stored pair again, which saveIds skips if it
                                // matches the cache.
                                DeviceIdManager.saveIds(context, DeviceIdManager.loadIds(context))
                            }
                        } else {
                            DeviceIdManager.saveIds(context, DeviceIdManager.loadIds(context))
                        }
                    }
                }
                true
            }
            1 -> {
                val context = context as EasyCropActivity
                val cropImageView = context.cropImageView!!
                val cropPoints = cropImageView.cropPoints
                // Points 0 and 2 are read as top-left and bottom-right, so fewer than three points
                // throws.
                val cropPointsF = arrayOfNulls<DocPoint>(cropPoints.size)
                for (i in cropPointsF.indices) {
                    cropPointsF[i] = DocPoint(
                            context.cropImageView!!.cropPoints[i].x.toFloat(),
                            cropPoints[i].y.toFloat())
                }
                if (context.cropAdapter == null) {
                    context.cropAdapter = ServiceManager.get<ScanImageProcessor>(ScanImageProcessor::class.java)
                }
                val ltPoint = cropPointsF[0]
                val l = ltPoint?.getX()!!
                val t = ltPoint?.getY()!!
                val rbPoint = cropPointsF[2]
                val r = rbPoint?.getX()!!
                val b = rbPoint?.getY()!!
                // Each edge is truncated before subtracting, so l=10.7 and r=50.2 give width
                // 50-10=40.
                val bmp = BitmapUtils.cropBitmap(
                        BitmapUtils.decodeBitmapFile(context.sourcePath),
                        l.toInt(), t.toInt(),
                        r.toInt() - l.toInt(), b.toInt() - t.toInt())
                val degrees = context.rotation.toInt()
                var rotated: Bitmap? = null
                // Any multiple of 360, including 0 and -360, uses the cropped bitmap unrotated.
                if (degrees % 360 == 0) {
                    rotated = bmp
                } else if (bmp == null) {
                    // A null or recycled bitmap leaves rotated null, and saveJpeg is still called
                    // with it.
                    Logger.logWarn("BitmapUtils", "rotationBitmap is null")
                } else if (bmp.isRecycled) {
                    Logger.logWarn("BitmapUtils", "rotationBitmap is isRecycled")
                } else {
                    val matrix = Matrix()
                    // Rotating about the centre with createBitmap makes the output hold the whole
                    // turned image, so 90 degrees on 200x100 gives 100x200.
                    matrix.setRotate(degrees.toFloat(), bmp.width / 2.0f, bmp.height / 2.0f)
                    try {
                        rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                    } catch (e: OutOfMemoryError) {
                        // nothing is saved when memory runs out
                        Logger.logWarn("BitmapUtils", "rotationBitmap out of memory: $e")
                        return false
                    } finally {
                        // The cropped source is recycled on success and on out-of-memory alike.
                        BitmapUtils.recycleBitmap(bmp)
                    }
                }
                BitmapUtils.saveJpeg(rotated, context.easyCropPath!!, true)
                true
            }
            else -> {
                // When a device id is already cached this returns null, which onSuccess ignores.
                var deviceId: String? = null
                if (TextUtils.isEmpty(DeviceIdManager.deviceId)) {
                    val phoneId = DeviceIdManager.getPhoneId()
                    val repository = NetworkRepository.getInstance()!!
                    if (TextUtils.isEmpty(phoneId)) {
                        deviceId = ""
                    } else {
                        // Cancels whatever call is held under the "MainViewModel" tag before this
                        // call is registered and attached under the same tag.
                        repository.cancelCall("MainViewModel")
                        val call: Call<RspMsg<GetDeviceIdResult>> = (repository.payload as ImageApi).fetchDeviceId()
                        repository.registerCall("MainViewModel")
                        repository.attachCall("MainViewModel", call)
                        try {
                            // execute blocks this worker thread until the response arrives; body()
                            // is null for unsuccessful HTTP responses.
                            val msg = call.execute().body()
                            if (msg == null || msg.code != 0) {
                                return deviceId
                            }
                            return msg.result.device_id
                        } catch (e: IOException) {
                            Log.e("NetworkRepository", "MainViewModel getDeviceId exception: $e")
                        } finally {
                            repository.unregisterCall("MainViewModel")
                        }
                    }
                }
                deviceId
            }
        }
    }
}
