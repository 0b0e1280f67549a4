/*
 * Shared click listener for the photo web screen; onClick only reads
 * AIPhotoWebActivity.DEFAULT_FLAG into a local.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity;

public final class PhotoWebClickListener implements View.OnClickListener {

    public static final PhotoWebClickListener INSTANCE = new PhotoWebClickListener();

    @Override
    public final void onClick(View view) {
        int i = AIPhotoWebActivity.DEFAULT_FLAG;
    }
}
