/*
 * Handles a tap on a preview adapter item in one of two modes. Both look up the tapped position's
 * path in PhotoList and find the first photo in the activity's U with the same path. Mode 0
 * scrolls to that photo, stores its index in W, updates the counter text and calls a0.f with the
 * tapped position. Any other mode calls O on that photo with "cleared_prelist" and repositions a0.
 * Both end with N(true).
 */
package app.photopicker.ui;

import android.text.TextUtils;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.adapter.PreviewPhotosFragmentAdapter;
import com.dorrador.bigbang.ocr.resource.R;

import album.PhotoList;

public final class PreviewSelectListener implements View.OnClickListener {
    public final int mode;
    public final PreviewPhotosFragmentAdapter adapter;
    public final int position;

    public PreviewSelectListener(PreviewPhotosFragmentAdapter adapter, int position, int m) {
        this.mode = m;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PreviewActivity activity = (PreviewActivity) this.adapter.A.e0;
                activity.getClass();
                int index = this.position;
                // A position at or past PhotoList.photos.size() returns at once, so pathAt is
                // never called beyond the list's end.
                if (!(index < PhotoList.photos.size())) {
                    return;
                }

                String path = PhotoList.pathAt(index);
                // Only the first photo in U with an equal path is used, and if none matches
                // nothing changes. TextUtils.equals treats two nulls as equal.
                for (int i = 0; i < activity.U.size(); i++) {
                    if (TextUtils.equals(path, ((Photo) activity.U.get(i)).t)) {
                        activity.P.scrollToPosition(i);
                        activity.W = i;
                        // The arguments are i + 1 and U's size, so a match at i = 2 among 10
                        // photos passes 3 and 10.
                        activity.M.setText(activity.getString(R.string.preview_current_number_easy_photos, Integer.valueOf(i + 1), Integer.valueOf(activity.U.size())));
                        activity.a0.f(index, true);
                        activity.N(true);
                        return;
                    }
                }
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) this.adapter.A.e0;
                previewActivity.getClass();
                int position = this.position;
                if (!(position < PhotoList.photos.size())) {
                    return;
                }

                String it = PhotoList.pathAt(position);
                for (int i = 0; i < previewActivity.U.size(); i++) {
                    if (TextUtils.equals(it, ((Photo) previewActivity.U.get(i)).t)) {
                        // current is read before O runs. If the tapped position lies before
                        // current, current moves down by one: current 4 with position 2 gives 3,
                        // while current 1 with position 2 stays 1. Equal positions skip the
                        // update.
                        int current = previewActivity.a0.h0.B;
                        previewActivity.O(i, "cleared_prelist");
                        if (position != current) {
                            previewActivity.a0.f(current > position ? current - 1 : current, true);
                            previewActivity.a0.h0.notifyDataSetChanged();
                        }
                        previewActivity.N(true);
                        return;
                    }
                }
                return;
        }
    }
}
