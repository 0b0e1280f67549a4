/*
 * Handles the logout click by passing it to PluginAgent and posting the plain string login_out on
 * the default EventBus for its String subscribers.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import org.greenrobot.eventbus.EventBus;

// 退出登录监听
public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        EventBus.getDefault().post("login_out");
    }

    public LogoutClickListener(MainActivity mainActivity) {
    }
}
