/*
 * Adapts Glide to the h.i.a.a.a image-loading interface, giving callers one shared loader that
 * draws a Uri into an ImageView in one of three ways. Each method starts a new Glide request bound
 * to the given Context, which ties the load to that context's lifecycle.
 */
package app.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GlideImageLoader implements h.i.a.a.a {
    /**
     * Volatile so that a thread which sees a non-null value on the unlocked check also sees a
     * fully built object.
     */
    public static volatile GlideImageLoader instance;

    /**
     * Double-checked locking. The first check skips the lock once the loader exists. The second
     * check, inside the lock, stops two threads that both saw null from each creating one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override // h.i.a.a.a
    public void a(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Decodes the Uri as an animated GIF and cross-fades it in.
        Glide.with(context).asGif().load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override // h.i.a.a.a
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Lets Glide choose the decoder for the Uri and cross-fades the result in.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override // h.i.a.a.a
    public void c(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Decodes to a still bitmap with no transition, so the image appears at once and any
        // animation in the source is not played.
        Glide.with(context).asBitmap().load(uri).into(imageView);
    }
}
