/*
 * A dialog whose back press runs the ImmersiveFragment exit sequence instead of the default back
 * handling. That sequence leaves fullscreen, flags animatingOut, reverses the fragment's animator
 * if one exists, and then schedules a DispatchTask.
 */
package app.immersive;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;

import app.topic.tasks.DispatchTask;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

public final class ImmersiveBackDialog extends Dialog {

    public final ImmersiveFragment fragment;

    public ImmersiveBackDialog(ImmersiveFragment immersiveFragment, Context context, int i) {
        super(context, i);
        this.fragment = immersiveFragment;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void onBackPressed() {
        ImmersiveFragment immersiveFragment = this.fragment;
        immersiveFragment.setFullscreen(false);
        immersiveFragment.animatingOut = true;
        ValueAnimator valueAnimator = immersiveFragment.animator;
        if (valueAnimator != null) {
            valueAnimator.reverse();
        }
        // The task is posted on the view pager and runs after 300 ms.
        // ImmersivePhotoAdapter.onClick repeats this exact sequence, so keep the two in step.
        immersiveFragment.viewPager.postDelayed(new DispatchTask(immersiveFragment, 2), 300L);
    }
}
