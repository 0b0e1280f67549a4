/*
 * Collects integer values from a Kotlin flow and applies each one to the ID photo screen through a
 * PhotoStateAction, always on the Android main thread. Depending on a timing check, the update is
 * either delayed with an RxJava timer observed on the main thread or posted directly with
 * runOnUiThread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AnimationFlowCollector implements FlowCollector {
    public final IdPhotoActivity activity;

    public AnimationFlowCollector(IdPhotoActivity idPhotoActivity) {
        this.activity = idPhotoActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The flow must emit Number values, or this cast throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        IdPhotoActivity activity = this.activity;
        PhotoStateAction updateAction = new PhotoStateAction(activity, intValue);
        int zeroCode = IdPhotoActivity.zeroCode;
        activity.getClass();
        if (System.currentTimeMillis() < 1200L) {
            Observable.timer(1200L - System.currentTimeMillis(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerCallbackAdapter(3, value -> {
                updateAction.invoke();
                return null;
            }));
        } else {
            activity.runOnUiThread(new ActionRunnable3(0, updateAction));
        }
        // Returning Unit.INSTANCE ends emit without suspending, so the collector never holds up
        // the flow.
        return Unit.INSTANCE;
    }
}
