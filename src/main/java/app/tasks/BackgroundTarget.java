/*
 * Glide target that sets a loaded image as a TextView's background rather than loading it into an
 * ImageView; every mode does the same thing.
 */
package app.tasks;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundTarget extends SimpleTarget {
    public final int mode;
    public final TextView textView;

    public BackgroundTarget(TextView textView, int mode) {
        super();
        this.mode = mode;
        this.textView = textView;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.mode) {
            case 0:
                // The cast needs the request to deliver a Drawable; a request that loads a Bitmap
                // or any other type would throw ClassCastException here.
                this.textView.setBackground((Drawable)resource);
                return;
            case 1:
                this.textView.setBackground((Drawable)resource);
                return;
            default:
                this.textView.setBackground((Drawable)resource);
                return;
        }
    }
}
