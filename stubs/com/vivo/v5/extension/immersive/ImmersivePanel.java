// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the panel shown behind a web view that is dragged down.
package com.vivo.v5.extension.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.v5.webkit.WebView;

public abstract class ImmersivePanel extends FrameLayout {
    private WebViewDragListener mWebViewDragListener;

    public ImmersivePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewDragListener getWebViewDragListener() {
        return mWebViewDragListener;
    }

    public void setWebViewDragListener(WebViewDragListener listener) {
        mWebViewDragListener = listener;
    }

    public interface WebViewDragOperator {
        View getDraggedView();
        WebView getWebView();
        void setDraggedViewAt(int l, int t, boolean animate);
    }

    public interface WebViewDragListener {
        void onWebViewDragged(WebViewDragOperator operator);
        void onWebViewPositionChanged(WebViewDragOperator operator, int x, int y, int oldX, int oldY);
        void onWebViewReleased(WebViewDragOperator operator);
    }
}
