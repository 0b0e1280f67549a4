package album;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;

import app.imageloader.ImageLoader;

/**
 * The album picker's image engine: loads every thumbnail and preview with Glide.
 */
public final class ImageEngineProvider implements ImageLoader {
    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    public static synchronized ImageEngineProvider getInstance() {
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    @Override
    public void loadToImageView(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadToPhotoView(Context context, Uri uri, PhotoView photoView) {
        Glide.with(context).load(uri).into(photoView);
    }

    @Override
    public void loadToPressedImageView(Context context, Uri uri, PressedImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
