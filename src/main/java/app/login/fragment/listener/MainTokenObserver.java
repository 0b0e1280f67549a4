/*
 * On a true value it moves the token from temp_server_token to server_token, removes the temporary
 * entry, then routes to main_activity with an intent flag and an action for after the navigation.
 * False does nothing.
 */
package app.login.fragment.listener;

import androidx.lifecycle.Observer;

import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;
import com.xiaojinzi.component.impl.Router;

/**
 * LoginMainFragment 观察者：结果为 true 时将临时 token 保存为正式 token，并跳转主页
 */
public final class MainTokenObserver implements Observer {

    public final LoginMainFragment fragment;

    public MainTokenObserver(LoginMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean success = (Boolean) value;
        if (success) {
            KeyValueStore store = KeyValueStore.instance;
            // If no temporary entry exists, the default value is what gets written as
            // server_token.
            String token = store.store.getString("temp_server_token", "");
            store.store.putString("server_token", token);
            // The removal follows the copy, so the value is read before it is deleted and the
            // temporary key is gone once promoted.
            store.store.remove("temp_server_token");
            // Navigation starts only after the token is saved, so server_token is already stored
            // when the main screen opens.
            Router.with(fragment).host("Router").path("main_activity").addIntentFlags(67108864)
                    .afterEventAction(new LoginMainFinishAction(fragment)).navigate();
        }
    }
}
