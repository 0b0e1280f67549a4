/*
 * Opens the preview for a tapped photo. It converts the adapter position into a photo index and
 * hands PreviewActivity.L the adapter's host activity, wrapped in a WeakReference, together with
 * the activity's T.
 */
package app.photopicker.ui;

import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;

import java.lang.ref.WeakReference;

import album.EasyPhotosConfig;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotosAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int count = EasyPhotosConfig.count;
        boolean showCamera = EasyPhotosConfig.showCamera;
        int pos = position;
        // When the camera cell is shown and not placed at the end, it comes before the photos, so
        // positions shift by one: position 5 maps to index 4. Otherwise the position is the index.
        int index = showCamera && !EasyPhotosConfig.isCameraAtEnd() ? pos - 1 : pos;
        EasyPhotosActivity activity = (EasyPhotosActivity) adapter.B;
        activity.getClass();
        PreviewActivity.L(new WeakReference<>(activity), activity.T, index);
    }
}
