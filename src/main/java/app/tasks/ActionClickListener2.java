/*
 * Routes a button click from a dialog with a "don't remind me" check box to one of three actions,
 * chosen by actionType, once CheckedClickListener.onClick has read the box's state. Type 0 hides a
 * MobileDataTipHelper. Type 1 saves a signature on a background thread. Any other type runs a
 * DeviceTask for an EasyCropActivity. Types other than 0 also store "show_signation_tips" as false
 * when the box is checked.
 */
package app.tasks;

import android.view.View;

import app.settings.MultiTargetHandler;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceTask;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.HWSignatureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SaveSignatureCallable;
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 勾选提示弹框的按钮回调
 */
public final class ActionClickListener2 extends CheckedClickListener {
    /**
     * Selects the branch in onToggle; target must be of the class that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int actionType;
    public final Object target;

    public ActionClickListener2(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onToggle(View v, boolean checked) {
        switch (actionType) {
            // Type 0 ignores the checked state.
            case 0:
                ((MobileDataTipHelper) target).onHide();
                break;
            case 1:
                // Checked means the user asked not to see the signature tip again.
                if (checked) {
                    MultiTargetHandler.sInstance.putBoolean("show_signation_tips", false);
                }
                HWSignatureActivity hwSignatureActivity = (HWSignatureActivity) target;

                //保存签名
                FutureTask futureTask = new FutureTask<>(new SaveSignatureCallable(hwSignatureActivity));

                // The loading dialog is shown before the save starts; if it is null, the save runs
                // without one.
                if (hwSignatureActivity.loadingDialog != null) {
                    hwSignatureActivity.loadingDialog.show();
                }
                // Each click creates its own single-thread executor. Calling shutdown right after
                // execute still lets the queued save run to the end, and then the thread exits.
                ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
                saveExecutor.execute(futureTask);
                saveExecutor.shutdown();
                break;
            // Covers every actionType other than 0 and 1, negative values included.
            default:
                if (checked) {
                    MultiTargetHandler.sInstance.putBoolean("show_signation_tips", false);
                }
                EasyCropActivity easyCropActivity = (EasyCropActivity) target;
                ThreadUtils.runTask(new DeviceTask(easyCropActivity, 1));
                break;
        }
    }

}
