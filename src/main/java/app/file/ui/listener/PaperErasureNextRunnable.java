/*
 * Picks the next step of the paper erasure screen when run. If the current picture exists and its
 * request value is 0, controls are disabled and that picture's imageId is marked as requested. In
 * every other case a paper erasure request is sent with index -1.
 */
package app.file.ui.listener;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * PaperErasureNextRunnable类实现了Runnable接口，
 * 用于处理试卷擦除的请求逻辑。
 */
public final class PaperErasureNextRunnable implements Runnable {
    // PaperErasureActivity实例的引用，用于访问Activity的相关方法和字段。
    public final PaperErasureActivity activity;

    // 构造函数，初始化PaperErasureActivity实例。
    public PaperErasureNextRunnable(PaperErasureActivity paperactivity) {
        this.activity = paperactivity;
    }

    /**
     * 如果当前图片索引有效且该图片尚未发起请求，则设置控件不可用，
     * 并按当前图片的imageId处理；否则直接发送试卷擦除请求。
     */
    @Override
    public final void run() {
        PaperErasureActivity erasureActivity = this.activity;
        Intrinsics.checkNotNullParameter(erasureActivity, "this$0");
        // isIndexValid guards the list lookups below; an index it rejects goes straight to
        // sendPaperErasureRequest.
        if (AppUtils.isIndexValid(erasureActivity.currentIndex, erasureActivity.pictures)) {
            ArrayList<ScanFile> pictures = erasureActivity.pictures;
            Intrinsics.checkNotNull(pictures);
            // Only a request value of 0 takes this branch; any nonzero value falls through to the
            // send call at the end.
            if (pictures.get(erasureActivity.currentIndex).getRequest() == 0) {
                erasureActivity.setControlsEnabled(false);
                ArrayList<ScanFile> currentPictures = erasureActivity.pictures;
                Intrinsics.checkNotNull(currentPictures);
                String imageId = currentPictures.get(erasureActivity.currentIndex).getImageId();
                Intrinsics.checkNotNullExpressionValue(imageId, "mPictures!![currentIndex].imageId");
                erasureActivity.markSnapImageRequested(imageId, true);
                // Returning here keeps the two outcomes apart: a picture that gets marked never
                // also triggers sendPaperErasureRequest in the same run.
                return;
            }
        }

        erasureActivity.sendPaperErasureRequest(-1, true);
    }
}
