/*
 * Posted from FastLoginAdapter.onCreate. When the stored last_is_wechat_login flag is true, it
 * shows the WeChat badge with a themed background and text colour. When the flag is false or
 * unset, it leaves the badge as inflated.
 */
package app.login.views;

import android.view.View;

import com.dorrador.bigbang.ocr.R;

import app.resource.ThemeManager;
import app.storage.KeyValueStore;

public class WechatLoginButtonUpdater implements Runnable {
    public final FastLoginAdapter loginPage;

    public WechatLoginButtonUpdater(FastLoginAdapter loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void run() {
        final boolean lastIsWechat = KeyValueStore.instance.store.getBoolean("last_is_wechat_login", false);
        // WechatLoginClick hides this badge again when it starts an authorization request.
        if (lastIsWechat) {
            // 上次是微信登录
            this.loginPage.wechatIcon.setVisibility(View.VISIBLE);
            this.loginPage.wechatIcon.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.login_wechat_login));
            this.loginPage.wechatIcon.setTextColor(ThemeManager.getInstance().getColor(R.color.c5));
        }
    }
}
