/*
 * Callbacks for a share view, on top of LoadingView: two share dialogs and a banner from URLs.
 */
package app.share4;

import java.util.ArrayList;

import loading.LoadingView;

// 分享的弹窗回调
public interface ShareDialogCallback extends LoadingView{
    void showShareAppDialog();
    void showShareFriendDialog();
    void onShowBanner(ArrayList<String> urls);
}
