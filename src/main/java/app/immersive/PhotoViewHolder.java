package app.immersive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain RecyclerView holder that only wraps its item view and holds no state.
 */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(View view) {
        super(view);
    }
}
