/*
 * Wraps a view in RefreshWrapperLayout as an ExtendedRefreshHeader, adding nothing beyond the
 * constructor.
 */
package scroll;

import android.view.View;

import app.refresh.listener.ExtendedRefreshHeader;
import ui.refresh.wrapper.RefreshWrapperLayout;

public final class TopScrollHelper extends RefreshWrapperLayout implements ExtendedRefreshHeader {

    public TopScrollHelper(View wrappedView) {
        super(wrappedView);
    }


}
