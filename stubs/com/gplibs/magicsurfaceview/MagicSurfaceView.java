// Stand-in for com.gplibs.magicsurfaceview.MagicSurfaceView (gplibs magic-surface-view, not served by any
// registry here): a GLSurfaceView that draws the page-turn/scatter animations; r is its renderer.
package com.gplibs.magicsurfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class MagicSurfaceView extends GLSurfaceView {
    public GLSurfaceView.Renderer r;

    public MagicSurfaceView(Context context) {
        super(context);
    }

    public MagicSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
