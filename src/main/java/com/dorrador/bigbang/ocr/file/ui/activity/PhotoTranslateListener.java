/*
 * Serves PhotoTranslateActivity as several callbacks at once: language-pair choice, change notice,
 * crop corner edits and adapter refresh hooks. It also has prune cancel and finish handlers.
 * Choosing a pair saves it as the translation model and retranslates, and corner edits go to the
 * crop controller. The refresh hooks set the current item's highlight and redraw the colour
 * adapter. The prune handlers report an event, apply edit changes and restore the right view.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Point;
import android.view.View;

import app.bubble.StringPairCallback;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnCornersChangedListener;
import com.dorrador.bigbang.ocr.file.ui.controller.EditController;
import payment.ChangeCallback;
import settings.SettingsStore;

public final class PhotoTranslateListener implements StringPairCallback, EditController, ChangeCallback, OnCornersChangedListener {

    public final PhotoTranslateActivity activity;

    public PhotoTranslateListener(PhotoTranslateActivity photoTranslateActivity) {
        this.activity = photoTranslateActivity;
    }

    @Override
    public void accept(String str, String str2) {
        // The two strings are joined with one space, so en and zh give "en zh", and stored under
        // photo_translate_model.
        String model = new StringBuilder().append(str).append(" ").append(str2).toString();
        boolean enabled = VCodePrefs.enabled;
        SettingsStore.INSTANCE.putString("photo_translate_model", model);

        PhotoTranslateActivity activity = this.activity;
        // The model is saved, then reread by refreshTranslateModel, and only then does retranslate
        // run, so it works with the new pair.
        activity.refreshTranslateModel();
        activity.translateController.retranslate(true);
    }

    @Override
    public void onChanged(boolean z) {
        // Any change refreshes the free count view with argument 7, whatever the boolean says.
        this.activity.freeCountView.refreshCount(7);
    }

    @Override
    public void onCornersChanged(int position, Point[] cornerPoints) {
        PhotoTranslateActivity activity1 = this.activity;
        activity1.getClass();
        ColorAdjustCropController controller = activity1.cropController;
        // Corner points are stored only when a crop controller exists; otherwise the change is
        // dropped.
        if (controller != null) {
            controller.setCropPointsAt(position, cornerPoints);
            ColorAdjustCropController controller2 = activity1.cropController;
            PhotoTranslateActivity.hasCropChanges(activity1);
            controller2.getClass();
        }
    }

    @Override
    public void onItemChanged(int position) {
    }

    @Override
    public void onAdapterRefresh() {
        PhotoTranslateActivity activity1 = this.activity;
        ColorAdjustAdapter adapter = activity1.colorAdapter;
        if (adapter != null) {
            // onAdapterRefresh passes true as the first highlight flag for the current position,
            // and refreshAdapter below passes false.
            adapter.setHighlightState(activity1.getCurrentPosition(), true, false);
            activity1.colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAdapter() {
        PhotoTranslateActivity activity = this.activity;
        ColorAdjustAdapter adapter = activity.colorAdapter;
        if (adapter != null) {
            adapter.setHighlightState(activity.getCurrentPosition(), false, false);
            activity.colorAdapter.notifyDataSetChanged();
        }
        // refreshAdapter also scrolls the list back to position 0, even when there is no adapter.
        ViewUtils2.scrollToPosition(0, activity.mRecyclerView);
    }

    public void onPruneCancel() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune_cancel", this.activity.getPhotoParams());
        // Cancel always calls applyEditChanges with false, then hides the crop view. It shows the
        // edit error again if errorShown is set, or else the result view.
        PhotoTranslateActivity.applyEditChanges(this.activity, false);
        View view = this.activity.cropController.cropView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (this.activity.errorShown) {
            this.activity.showEditError();
        } else {
            this.activity.showResultView(false);
        }
    }

    public void onPruneFinish() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune_finish", this.activity.getPhotoParams());
        // Finish passes true to applyEditChanges only when the crop controller has recorded a crop
        // change.
        if (this.activity.cropController.cropChanged) {
            PhotoTranslateActivity.applyEditChanges(this.activity, true);
        } else {
            PhotoTranslateActivity.applyEditChanges(this.activity, false);
        }
    }
}
