/*
 * Checks on a background thread whether the first picked URI decodes to a bitmap, then moves the
 * import along or closes the screen. doInBackground returns a Boolean failure flag, and ThreadTask
 * passes it to onSuccess. If mode is 0, the task serves a GetTextActivity. On a good decode it
 * hands a MultiTargetHandler of kind 1 to AIManager.checkListener, and on a bad one it closes the
 * activity. Any other mode serves a SaveToAppActivity and goes through TaskRunnable instead.
 * Cancel and failure both close whichever activity the mode names.
 */
package app.task;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity;
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadTask;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;

import app.settings.MultiTargetHandler;

import java.io.IOException;
import java.util.ArrayList;

public final class ImportLoadTask extends ThreadTask {
    public final BaseActivity activity;
    /**
     * Only element 0 is read. An empty list makes uris.get(0) throw IndexOutOfBoundsException,
     * which the IOException handler does not catch.
     */
    public final ArrayList uris;
    /**
     * 0 means activity is a GetTextActivity, and any other value means a SaveToAppActivity. Every
     * cast below depends on this pairing, so a mismatch throws ClassCastException.
     */
    public final int mode;

    public ImportLoadTask(BaseActivity activity, ArrayList arrayList, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.uris = arrayList;
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.ThreadTask
    public final Object doInBackground() {
        switch (mode) {
            case 0:
                {
                    // Starts as true, so a thrown IOException and a null bitmap both report
                    // failure. The bitmap only proves the URI can be read and is recycled at once.
                    boolean failed = true;
                    try {
                        Bitmap bitmap = BitmapUtils.decodeBitmapFromUri((Uri) uris.get(0));
                        if (bitmap != null) {
                            failed = false;
                        }
                        BitmapUtils.recycleBitmap(bitmap);
                    } catch (IOException e) {
                    }
                    // Autoboxed to Boolean. onSuccess unboxes it and treats false as a good
                    // decode.
                    return failed;
                }
            default:
                {
                    boolean failed = true;
                    try {
                        Bitmap bitmap = BitmapUtils.decodeBitmapFromUri((Uri) uris.get(0));
                        if (bitmap != null) {
                            failed = false;
                        }
                        BitmapUtils.recycleBitmap(bitmap);
                    } catch (IOException e) {
                    }
                    return failed;
                }
        }
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.ThreadTask
    public final void onCancel() {
        // Cancel and failure both just close the activity, cast according to mode.
        switch (mode) {
            case 0:
                ((GetTextActivity) activity).finish();
                return;
            default:
                ((SaveToAppActivity) activity).finish();
                return;
        }
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.ThreadTask
    public final void onFail(Throwable th) {
        switch (mode) {
            case 0:
                ((GetTextActivity) activity).finish();
                return;
            default:
                ((SaveToAppActivity) activity).finish();
                return;
        }
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.ThreadTask
    public final void onSuccess(Object failed) {
        switch (mode) {
            case 0:
                // failed is the failure flag from doInBackground, so false means the image decoded.
                if (!(Boolean) failed) {
                    // The next step is handed to AIManager.checkListener as a MultiTargetHandler
                    // of kind 1 built around this task.
                    AIManager.checkListener(new MultiTargetHandler(this, 1));
                    return;
                } else {
                    ((GetTextActivity) activity).finish();
                    return;
                }
            default:
                if (!(Boolean) failed) {
                    // Once the AI engine answers, the picked images go on to the import (TaskRunnable
                    // kind 3 reads this task from the ActivityDismissCallback, mode 2).
                    AIManager.checkListener(() -> ThreadUtils.execute(new TaskRunnable(new ActivityDismissCallback(this, 2), 3)));
                    return;
                } else {
                    // In this mode a failed decode does not finish the activity here. A
                    // TaskRunnable of kind 4 for this task is posted to run after 200 ms.
                    ThreadUtils.postDelayed(new TaskRunnable(this, 4), 200L);
                    return;
                }
        }
    }
}
