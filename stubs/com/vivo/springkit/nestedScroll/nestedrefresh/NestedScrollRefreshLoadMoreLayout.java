// Stand-in for vivo's springkit (com.vivo.springkit.nestedScroll.nestedrefresh): a LinearLayout with pull-to-refresh
// and load-more around its content. Here no refresh or load-more offset is applied: c() (an offset is applied) is
// false; g() tells whether the layout is vertical; j0_3 is the content view (the first child).
package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NestedScrollRefreshLoadMoreLayout extends LinearLayout {
    public View j0_3;

    public NestedScrollRefreshLoadMoreLayout(Context context) {
        super(context);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            j0_3 = getChildAt(0);
        }
    }

    public boolean c() {
        return false;
    }

    public boolean g() {
        return getOrientation() == VERTICAL;
    }
}
