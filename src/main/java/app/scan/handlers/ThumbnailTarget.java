/*
 * A Glide target that puts the loaded drawable into the activity's thumbnail view.
 */
package app.scan.handlers;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class ThumbnailTarget extends SimpleTarget {

    public final ScannerActivity activity;

    public ThumbnailTarget(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast relies on the request being built with asDrawable, as in ShowThumbnailTask; any
        // other resource type would throw here.
        activity.ivThumbnail.setImageDrawable((Drawable) resource);
    }
}
