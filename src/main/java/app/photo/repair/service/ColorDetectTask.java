/*
 * Runs a black-and-white classifier on a bitmap when an RxJava Observable is subscribed, and emits
 * whether the photo is in color. It loads the model from an asset path together with a file under
 * the app's files directory, labels the bitmap, logs the handle and label, frees the handle, and
 * then emits one Boolean followed by completion. If loading returns -1, the emitter goes to
 * AppUtils.emitError and no Boolean is sent.
 */
package app.photo.repair.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.image.ai.vivo.bwclassify.BwClassify;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Arrays;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ColorDetectTask implements ObservableOnSubscribe<Boolean> {
    public final Context context;
    public final Bitmap bitmap;

    public ColorDetectTask(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Boolean> observableEmitter) throws IOException {
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        BwClassify bwClassify = new BwClassify(context);
        long initFromAssets = bwClassify.initFromAssets("recovery/ChromaticAndBW_classify_weights_v3_fp16.vaimlite", AppUtils.application.getFilesDir().getAbsolutePath() + "/vcap_binary.bin");
        // -1 marks a failed load; returning here skips getLabel and release for that handle.
        if (initFromAssets == -1) {
            AppUtils.emitError("get asset error", observableEmitter);
            return;
        }
        int label = bwClassify.getLabel(initFromAssets, bitmap);
        Object[] logArgs = new Object[2];
        logArgs[0] = "RepairPhotoModelImpl";
        String format = String.format("detect color net: %d, score: %d  ", Arrays.copyOf(new Object[]{Long.valueOf(initFromAssets), Integer.valueOf(label)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        logArgs[1] = format;
        LogUtils.b(logArgs);
        // Released before emitting, so the handle is freed even if a downstream onNext handler
        // throws.
        bwClassify.release(initFromAssets);
        // Label 1 means the photo is black and white
        if (label == 1) {
            observableEmitter.onNext(Boolean.FALSE);
        } else {
            observableEmitter.onNext(Boolean.TRUE);
        }
        observableEmitter.onComplete();
    }
}
