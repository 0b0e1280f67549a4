/*
 * RecyclerView holder that finds the R.id.image ImageView once and sets center-crop scaling, so
 * bound images fill the view and the excess is cropped.
 */
package app.ui.image;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.main.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // 从布局文件中获取 ImageView 控件
        imageView = (ImageView) itemView.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
