/*
 * Guide dialog with two choices, a scan sample or normal scanning, handled through the manager
 * field. The manager must be assigned before any click, and its target must be a NewGuideActivity.
 * The sample button records source "4", reports analytics, closes the activity's guide dialog,
 * reveals the shoot notice, queues task 13 on the UI thread, and then dismisses itself. The normal
 * button records source "3", posts a StartCaptureEvent, queues the same task, and finishes the
 * activity.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.settings.MultiTargetHandler;
import app.task.TaskRunnable;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.common.base.bean.StartCaptureEvent;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.views.NoticeAnimView;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class ScanGuideDialog extends Dialog implements View.OnClickListener {
    public ActivityDismissCallback manager;

    public ScanGuideDialog(Context context, int i) {
        super(context, i);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.scan_sample) {
            ActivityDismissCallback activityDismissCallback = this.manager;
            // Acts as a null check: a click with no manager assigned throws NullPointerException
            // before anything is reported.
            activityDismissCallback.getClass();
            VCodePrefs.setVCodeSource("4");
            VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
            vCodeTracker.reportPopupButtonSimple("use_example");
            // The guide type is read from the MMKV store under "new_user_guide_type", with an
            // empty string when the key is absent.
            vCodeTracker.reportGuidFunc("7", "next", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
            NewGuideActivity newGuideActivity = (NewGuideActivity) activityDismissCallback.target;
            Dialog dialog = newGuideActivity.guideDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The reference is cleared even when it was already null, so later checks on the
            // activity see no open guide dialog.
            newGuideActivity.guideDialog = null;
            NoticeAnimView noticeAnimView = (NoticeAnimView) newGuideActivity.findViewById(com.dorrador.bigbang.ocr.R.id.shoot_notice);
            // The notice view may be absent from the activity's layout, so it is only shown when
            // it is found.
            if (noticeAnimView != null) {
                noticeAnimView.setVisibility(View.VISIBLE);
            }
            newGuideActivity.runOnUiThread(new TaskRunnable(newGuideActivity, 13));
            // This second report runs after the UI task is queued and uses the same stored guide
            // type.
            vCodeTracker.reportGuidUserType("8", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
            dismiss();
        } else if (view.getId() == R.id.scan_normal) {
            ActivityDismissCallback activityDismissCallback2 = this.manager;
            activityDismissCallback2.getClass();
            VCodePrefs.setVCodeSource("3");
            VCodeTracker vCodeTracker2 = VCodeTracker.INSTANCE;
            vCodeTracker2.reportPopupButtonSimple("skip");
            vCodeTracker2.reportGuidFunc("7", "skip", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
            // Any EventBus subscriber for StartCaptureEvent is notified before the activity
            // finishes.
            EventBus.getDefault().post(new StartCaptureEvent());
            NewGuideActivity newGuideActivity2 = (NewGuideActivity) activityDismissCallback2.target;
            newGuideActivity2.runOnUiThread(new TaskRunnable(newGuideActivity2, 13));
            // Finishing the activity ends this branch; unlike the sample branch, dismiss() is not
            // called here.
            newGuideActivity2.finish();
        }
    }
}
