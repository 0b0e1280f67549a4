/*
 * Stateless dismiss listener whose only effect is one boolean write to the app key-value store, so
 * the single static instance can be shared by any popup.
 */
package app.home.listener;

import android.widget.PopupWindow;

import app.storage.KeyValueStore;

/**
 * 分享弹窗消失监听
 */
public final class ShareTipDismissListener implements PopupWindow.OnDismissListener {

    public static final ShareTipDismissListener instance = new ShareTipDismissListener();

    @Override
    public final void onDismiss() {
        // 弹窗消失后记录分享提示已展示
        KeyValueStore.instance.prefs.putBoolean("is_show_share_app_tips", true);
    }
}
