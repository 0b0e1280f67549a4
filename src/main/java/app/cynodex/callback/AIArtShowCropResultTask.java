/*
 * Runnable that applies a finished crop on the AI art screen and mirrors the photo reset handler.
 * It stores the cropped image path in the activity's art parameters, removes the crop view and
 * brings back the title bar. It then swaps the 'before' group for the 'after' group and loads the
 * cropped file into the rounded photo view with Glide. It changes views, so it has to run on the
 * UI thread.
 */
package app.cynodex.callback;

import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

import androidx.constraintlayout.widget.Group;

import app.storage.KeyValueStore;
import app.util2.AppUtils;

public final class AIArtShowCropResultTask implements Runnable {
    public final AIArtMakeActivity activity;
    public final String cropImagePath;

    public AIArtShowCropResultTask(AIArtMakeActivity aIArtMakeActivity, String cropImagePath) {
        this.activity = aIArtMakeActivity;
        this.cropImagePath = cropImagePath;
    }

    @Override
    public final void run() {
        AIArtMakeActivity activity = this.activity;
        String cropImagePath = this.cropImagePath;
        // The stored path is also the Glide model loaded at the end; that load skips the disk
        // cache and is keyed with the stored 'glide_cache_key' value, so a cached image is reused
        // only while both the path and that key match.
        activity.artParams.imagePath = cropImagePath;
        RelativeLayout cropView = (CropView) activity._$_findCachedViewById(R.id.cropView);
        if (cropView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE: the crop editor leaves the layout and the
            // title comes back.
            cropView.setVisibility(8);
        }
        RelativeLayout titleView = (TitleView) activity._$_findCachedViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setVisibility(0);
        }
        Group beforeGroup = (Group) activity._$_findCachedViewById(R.id.gAiArtWithPhotoBefore);
        if (beforeGroup != null) {
            beforeGroup.setVisibility(8);
        }
        Group afterGroup = (Group) activity._$_findCachedViewById(R.id.gAiArtWithPhotoAfter);
        if (afterGroup != null) {
            afterGroup.setVisibility(0);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(cropImagePath)
                .signature(new ObjectKey(AppUtils.getString(KeyValueStore.defaultStore, "glide_cache_key"))))
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into((RoundedImageView) activity._$_findCachedViewById(R.id.ivAiArtWithPhoto));
    }
}
