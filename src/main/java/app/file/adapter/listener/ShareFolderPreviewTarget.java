/*
 * Glide target that sizes a folder cover to the loaded image's aspect ratio and then shows the
 * image. The height is fixed at the folder_item_height dimension. The width is that height times
 * the image's width-to-height ratio, kept between folder_item_min_width and folder_item_max_width.
 */
package app.file.adapter.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareFolderPreviewAdapter;

public class ShareFolderPreviewTarget extends SimpleTarget {

    public final ShareFolderPreviewAdapter adapter;
    public final ShareFolderPreviewAdapter.FolderViewHolder holder;

    public ShareFolderPreviewTarget(ShareFolderPreviewAdapter adapter, ShareFolderPreviewAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
        Drawable drawable = (Drawable) o;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.cover.getLayoutParams();
        float ratioWH = (float) drawable.getIntrinsicWidth() / (1.0f * (float) drawable.getIntrinsicHeight());
        int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.folder_item_height);

        int maxWidth = adapter.context.getResources().getDimensionPixelSize(R.dimen.folder_item_max_width);
        int minWidth = adapter.context.getResources().getDimensionPixelSize(R.dimen.folder_item_min_width);

        // Example: with a height of 200px, a 300×600 image gives a ratio of 0.5 and a width of
        // 100, which is raised to the minimum if below it. A 1200×400 image gives 600, which is
        // cut to the maximum if above it.
        int tempWidth = (int) (height * ratioWH);
        // An intrinsic height of 0 makes the ratio infinite, and the int cast gives
        // Integer.MAX_VALUE, so the maximum width is used. If both intrinsic sizes are 0, the
        // ratio is NaN, the cast gives 0, and the minimum width is used.
        if (tempWidth > maxWidth) {
            tempWidth = maxWidth;
        } else {
            if (tempWidth < minWidth) {
                tempWidth = minWidth;
            }
        }
        lp.width = tempWidth;
        lp.height = height;
        holder.cover.setImageDrawable(drawable);
    }
}
