/*
 * Click handler that toggles a document picture list between select mode and normal mode, using
 * the activity's isSelectMode state to choose between exitSelectMode and enterSelectMode.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

public final class SelectModeClickListener implements View.OnClickListener {
    public final DocPictureListActivity activity;

    @Override
    public final void onClick(View view) {
        // In select mode a click leaves it; otherwise it enters it.
        if (this.activity.isSelectMode()) {
            this.activity.exitSelectMode();
        } else {
            this.activity.enterSelectMode();
        }
    }

    public SelectModeClickListener(DocPictureListActivity activity) {
        this.activity = activity;
    }
}
