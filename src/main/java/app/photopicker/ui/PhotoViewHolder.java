/*
 * Holds one photo grid cell. Its four view fields are public and left unset by the constructor, so
 * the code that binds the cell must fill them before use.
 */
package app.photopicker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.widget.PressedImageView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
    public PressedImageView photoImage;
    public ImageView checkImage;
    public TextView numberText;
    public View maskView;
}
