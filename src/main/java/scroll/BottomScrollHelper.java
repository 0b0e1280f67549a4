/*
 * Wraps a view in RefreshWrapperLayout as a RefreshHeader2, adding nothing beyond the constructor.
 */
package scroll;

import android.view.View;

import app.refresh.listener.RefreshHeader2;
import ui.refresh.wrapper.RefreshWrapperLayout;

public final class BottomScrollHelper extends RefreshWrapperLayout implements RefreshHeader2 {

    public BottomScrollHelper(View wrappedView) {
        super(wrappedView);
    }

}
