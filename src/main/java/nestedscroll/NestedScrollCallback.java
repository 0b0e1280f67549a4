/*
 * Callbacks for nested-scroll events. ScrollChangeDispatcher forwards view scroll changes to
 * OnScrollChange.
 */
package nestedscroll;

import android.view.View;

public interface NestedScrollCallback {

    void OnFlingOverScrollEnd();

    void OnFlingOverScrollStart();

    void OnTransContent(float overScroll);

    void OnScrollChange(View child, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void OnUserInterruptScroll();
}
