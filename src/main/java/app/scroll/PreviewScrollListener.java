/*
 * Keeps the preview's page counter in step with scrolling: after each scroll state change it asks
 * snap helper R_2 for the view that layout manager S settles on, and only when that view's
 * position differs from the stored W does it record it, call a0.f(-1, true), refresh counter text
 * M and call N(true).
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.dorrador.bigbang.ocr.resource.R;

public final class PreviewScrollListener extends RecyclerView.OnScrollListener {

    public final PreviewActivity activity;

    public PreviewScrollListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        PreviewActivity previewActivity = this.activity;
        View findSnapView = previewActivity.R_2.findSnapView(previewActivity.S);
        // With no snap view, such as an empty list, nothing is changed.
        if (findSnapView == null) {
            return;
        }
        int position = previewActivity.S.getPosition(findSnapView);
        if (previewActivity.W == position) {
            return;
        }
        previewActivity.W = position;
        previewActivity.a0.f(-1, true);
        // W is zero-based, so W = 2 with 7 entries in U shows 3 of 7.
        previewActivity.M.setText(previewActivity.getString(R.string.preview_current_number_easy_photos, new Object[]{Integer.valueOf(previewActivity.W + 1), Integer.valueOf(previewActivity.U.size())}));
        previewActivity.N(true);
    }
}
