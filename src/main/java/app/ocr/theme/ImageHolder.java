/*
 * ViewHolder for an image row; it exposes one mutable image view field and binds nothing itself.
 */
package app.ocr.theme;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View viewLayout) {
        super(viewLayout);
    }
}
