/*
 * Contract for putting the image at a Uri into three view kinds: a plain ImageView, a PhotoView
 * and a PressedImageView, each call also given the caller's Context.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;

public interface ImageLoader {
    void loadToImageView(Context context,Uri uri,ImageView imageView);

    void loadToPhotoView(Context context, Uri uri, PhotoView photoView);

    void loadToPressedImageView(Context context, Uri uri, PressedImageView imageView);
}
