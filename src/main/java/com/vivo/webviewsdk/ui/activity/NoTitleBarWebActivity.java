/*
 * A BaseWebActivity with every hook empty: there is no title bar, loadUrl loads nothing and there
 * is no right button. onCreate only prepares the window before base setup.
 */
package com.vivo.webviewsdk.ui.activity;

import android.os.Bundle;
import android.view.Window;

public class NoTitleBarWebActivity extends BaseWebActivity {
    @Override
    public final int getShareType() {
        return 1;
    }

    @Override
    public final void setupShareView() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadUrl() {
    }

    @Override
    public final void setTitle(String char_seq) {
    }

    @Override
    public final void updateRightButton() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // These are set before super.onCreate, so they are already in place when base setup runs.
        super.noTitlebar = true;
        Window window = getWindow();
        window.setStatusBarColor(0);
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        super.onCreate(bundle);
    }
}
