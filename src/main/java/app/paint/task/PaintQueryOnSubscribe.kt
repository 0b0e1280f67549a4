/*
 * Observable source for one paint task query. With no token from PaintService, it emits false at
 * once. Otherwise it creates a paint task request on the io scheduler. PaintTaskQueryConsumer then
 * emits the result and completes, while errors go to ErrorForwarder with the same emitter.
 */
package app.paint.task

import android.text.TextUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import cynodex.api.CynoDexRepository
import app.cynodex.api.PaintService
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

object PaintQueryOnSubscribe : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emmit: ObservableEmitter<Boolean>) {
        val result = Ref.BooleanRef()
        val paintService = ServiceManager.get(PaintService::class.java)
        // A missing service counts the same as an empty token.
        val token = paintService?.token ?: ""
        if (TextUtils.isEmpty(token)) {
            result.element = false
            emmit.onNext(false)
        } else {
            CynoDexRepository.createPaintTask(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PaintTaskQueryConsumer(result, emmit), ErrorForwarder(emmit))
        }
    }
}
