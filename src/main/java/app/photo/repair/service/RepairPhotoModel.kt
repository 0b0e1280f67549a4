/*
 * Declares the repair steps as Observables. colorize expects the bean that superResolve emits,
 * because colourisation needs its superResolutionBitmap and face count.
 */
package app.photo.repair.service

import android.content.Context
import android.graphics.Bitmap
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import io.reactivex.Observable

interface RepairPhotoModel {
    fun colorize(repairPhotoResult: RepairPhotoResultBean): Observable<RepairPhotoResultBean>
    fun superResolve(bitmap: Bitmap): Observable<RepairPhotoResultBean>
    fun prepareModel(context: Context, bitmap: Bitmap): Observable<Boolean>
}
