// Stand-in for vivo's springkit (com.vivo.springkit.nestedScroll.NestedScrollLayout): a LinearLayout that holds
// scrolling content. The real one adds a spring over-scroll; this one scrolls plainly. d0 is the callback told of
// scroll changes, C0/D0 the last horizontal/vertical scroll deltas its listener stores.
package com.vivo.springkit.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nestedscroll.NestedScrollCallback;

public class NestedScrollLayout extends LinearLayout {
    public NestedScrollCallback d0;
    public int C0;
    public int D0;

    public NestedScrollLayout(Context context) {
        super(context);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedListener(NestedScrollCallback listener) {
        this.d0 = listener;
    }
}
