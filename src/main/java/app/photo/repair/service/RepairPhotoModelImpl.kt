/*
 * Creates the Retrofit RepairService once for each instance and wraps each repair step in
 * Observable.create with a subscriber object. Each subscriber gets this model and reaches the
 * network through its service field. No work runs until one of the returned Observables is
 * subscribed.
 */
package app.photo.repair.service

import android.content.Context
import android.graphics.Bitmap
import com.dorrador.bigbang.photo.repair.manager.RetrofitManager
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import io.reactivex.Observable

class RepairPhotoModelImpl : RepairPhotoModel {
    val service: RepairService

    init {
        // The shared Retrofit exists once the lazy manager has been built.
        RetrofitManager.lazyInstance.value
        RetrofitManager.retrofit.create(RepairService::class.java).also {
            service = it
        }
    }

    companion object {
        /**
         * Both subscribers use this tag in their log lines.
         */
        const val TAG = "RepairPhotoModelImpl"
    }


    override fun prepareModel(context: Context, bitmap: Bitmap): Observable<Boolean> {
        return Observable.create(ColorDetectTask(context, bitmap)) as Observable<Boolean>
    }

    override fun colorize(repairPhotoResult: RepairPhotoResultBean): Observable<RepairPhotoResultBean> {
        return Observable.create(ColorRepairSubscriber(repairPhotoResult, this))
    }

    override fun superResolve(bitmap: Bitmap): Observable<RepairPhotoResultBean> {
        return Observable.create(SuperResolutionSubscriber(bitmap, this))
    }
}
