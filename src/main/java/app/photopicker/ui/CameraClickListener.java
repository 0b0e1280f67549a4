/*
 * Forwards a tap on the camera item to the adapter's B, cast to the picker activity, by calling
 * its L(); the cast throws ClassCastException if B holds another type.
 */
package app.photopicker.ui;

import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;

public final class CameraClickListener implements View.OnClickListener {
    public final PhotosAdapter adapter;

    public CameraClickListener(PhotosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) { ((EasyPhotosActivity) adapter.B).L(); }
}
