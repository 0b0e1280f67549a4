/*
 * Forwards view scroll changes to a layout's callback, chosen by kind.
 */
package nestedscroll;

import android.view.View;
import android.widget.LinearLayout;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

public final class ScrollChangeDispatcher implements View.OnScrollChangeListener {
    public final int kind;
    public final LinearLayout target;

    public ScrollChangeDispatcher(LinearLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View child, int left, int top, int oldLeft, int oldTop) {
        LinearLayout target = this.target;
        // kind 0 expects target to be a NestedScrollLayout and forwards to its d0 callback when
        // that is set. Any other kind expects a NestedScrollRefreshLoadMoreLayout and does nothing
        // more. A target that does not match its kind throws ClassCastException on the cast.
        switch (kind) {
            case 0:
                NestedScrollLayout layout = (NestedScrollLayout) target;
                NestedScrollCallback nestedScrollCallback = layout.d0;
                if (nestedScrollCallback != null) {
                    nestedScrollCallback.OnScrollChange(child, left, top, oldLeft, oldTop);
                }
                return;
            default:
                NestedScrollRefreshLoadMoreLayout nestedScrollRefreshLoadMoreLayout = (NestedScrollRefreshLoadMoreLayout) target;
                return;
        }
    }
}
