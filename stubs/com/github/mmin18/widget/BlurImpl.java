// Stand-in for realtimeblurview (com.github.mmin18.widget), which no registry serves: a blur algorithm the view can use.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurImpl {
    boolean prepare(Context context, Bitmap buffer, float radius);

    void release();

    void blur(Bitmap input, Bitmap output);
}
