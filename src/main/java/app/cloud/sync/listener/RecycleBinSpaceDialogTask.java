/*
 * Shows a dialog that reports too little cloud space, using the given message as its body and the
 * "know" string as the button text.
 */
package app.cloud.sync.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 弹出云空间不足提示
 */
public final class RecycleBinSpaceDialogTask implements Runnable {

    public final RecycleBinActivity activity;
    /**
     * Body text of the dialog; it is null-checked when the task runs.
     */
    public final String message;

    @Override
    public final void run() {
        Activity activity = this.activity;
        String str = this.message;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$msg");
        // The activity supplies both the context and the title and button strings; a new
        // PluginClickListener handles clicks. The remaining arguments are passed unchanged.
        AppUtils.showCommonDialog(activity, activity.getString(R.string.cloud_space_not_enough), str, activity.getString(R.string.know), "", 0, new PluginClickListener(), null, false);
    }

    public RecycleBinSpaceDialogTask(RecycleBinActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
