/*
 * Caches the three child views of a list row once, when the holder is built, so binding code can
 * reach them without repeated lookups. Each row starts with a center-cropped image and its
 * same-layout section hidden.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.cynodex.R;

public final class PaintViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final LinearLayout sameLayout;
    public final View sameTextView;

    public PaintViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        sameLayout = (LinearLayout) itemView.findViewById(R.id.piant_same_layout);
        sameTextView = itemView.findViewById(R.id.piant_same_tv);
        sameLayout.setVisibility(View.GONE);
    }
}
