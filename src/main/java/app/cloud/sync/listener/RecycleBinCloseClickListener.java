/*
 * Click listener that closes the recycle-bin screen by finishing the activity it was built with.
 */
package app.cloud.sync.listener;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 回收站关闭
 */
public final class RecycleBinCloseClickListener implements View.OnClickListener {

    public final RecycleBinActivity activity;

    @Override
    public final void onClick(View view) {
        // Only Activity.finish is needed, so the field is read through the Activity type; no state
        // is saved before closing.
        Activity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public RecycleBinCloseClickListener(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
