/*
 * Click handler that discards the chosen photo on the AI art screen. It clears the image path in
 * the activity's art parameters and shows the 'before' group while hiding the 'after' group. It
 * then empties the rounded photo view and queues a follow-up task on that view.
 */
package app.cynodex.callback;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;

public final class AIArtResetPhotoListener implements View.OnClickListener {
    public final AIArtMakeActivity activity;

    public AIArtResetPhotoListener(AIArtMakeActivity aIArtMakeActivity) {
        this.activity = aIArtMakeActivity;
    }

    @Override
    public final void onClick(View view) {
        AIArtMakeActivity activity = this.activity;
        // Reset to empty here, the opposite of AIArtShowCropResultTask, which stores the cropped
        // image path in this same field.
        activity.artParams.imagePath = "";
        Group beforeGroup = (Group) activity._$_findCachedViewById(R.id.gAiArtWithPhotoBefore);
        if (beforeGroup != null) {
            beforeGroup.setVisibility(0);
        }
        Group afterGroup = (Group) activity._$_findCachedViewById(R.id.gAiArtWithPhotoAfter);
        if (afterGroup != null) {
            afterGroup.setVisibility(8);
        }
        // The follow-up task is posted rather than run directly, so it runs on a later pass of the
        // UI thread after this click handler has returned and the drawable has been cleared.
        int ivAiArtWithPhoto = R.id.ivAiArtWithPhoto;
        ((RoundedImageView) activity._$_findCachedViewById(ivAiArtWithPhoto)).setImageDrawable(null);
        ((RoundedImageView) activity._$_findCachedViewById(ivAiArtWithPhoto)).post(new AIArtPhotoClearedTask(activity));
    }
}
