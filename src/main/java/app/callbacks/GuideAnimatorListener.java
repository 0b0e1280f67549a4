/*
 * Lifecycle listener for the guide animation. At start it shows the focus overlay with mask,
 * circle and text fully transparent, for the update listener to fade in. At end it installs the
 * click handlers for the photo and close views. Repeat and cancel do nothing; ValueAnimator still
 * calls onAnimationEnd after a cancel, so the handlers get installed either way.
 */
package app.callbacks;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.permission.PermissionUtils;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.Objects;

// 小白教程动画监听
public class GuideAnimatorListener implements Animator.AnimatorListener {

    public final MainActivity activity;

    @Override public void onAnimationRepeat(Animator animator) {}

    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationEnd(Animator animator) {
        // The photo tap reports the click, then opens the guide scanner only when camera
        // permissions are held; otherwise it reports that step, shows the permission explanation
        // and requests the permissions with request code 1004.
        activity.focusPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PluginAgent.onClick(view);
                EventReporter.instance.reportGuideBtn("5", "photo", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
                MainActivity activity = GuideAnimatorListener.this.activity;
                boolean cloudSettingShown = MainActivity.cloudSettingShown;
                Objects.requireNonNull(activity);
                String[] permissions = ModuleConfig.Permissions.cameraPermissions;
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    activity.navigateToGuideScanner();
                } else {
                    EventReporter.instance.reportGuideUser("6", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
                    AppUtils.showPermissionDialog(activity);
                    activity.requestPermissions(permissions, 1004);
                }
            }
        });
        // The close tap reports the click, detaches the overlay from its parent to dismiss the
        // guide, and stores that the scanner has been entered.
        activity.focusCloseView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PluginAgent.onClick(view);
                EventReporter.instance.reportGuideBtn("5", "close", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
                ((ViewGroup) activity.focusLayout.getParent()).removeView(activity.focusLayout);
                KeyValueStore.instance.store.putBoolean("first_enter_scanner", false);
            }
        });
    }

    @Override public void onAnimationStart(Animator animator) {
        // The layout is made visible with all three parts transparent, so nothing shows until the
        // update listener raises their alpha.
        activity.focusLayout.setVisibility(View.VISIBLE);
        activity.focusMask.setAlpha(0.0f);
        activity.focusCircle.setAlpha(0.0f);
        activity.focusTextView.setAlpha(0.0f);
    }

    public GuideAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }
}
