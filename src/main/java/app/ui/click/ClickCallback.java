package app.ui.click;

import android.view.View;

/**
 * Passes the item id together with the image view that was clicked.
 */
public interface ClickCallback {

    /**
     * 内部使用的回调
     * @param itemId itemId
     * @param img 图片View
     */
    void _internalCallbackOnClick(final int itemId, View img);
}
