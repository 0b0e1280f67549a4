package com.dorrador.bigbang.ocr.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;
import com.google.gson.Gson;

import app.login.wechat.LoginServiceImpl;
import h.s.a.a.m1.net.callback.TypedResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures: the phone hint is laid out as drawn
public class LoginModuleMainDialogActivityTest {

    @Test
    public void opensOnTheSignInSheetAndRegisterLeadsToTheRegisterPage() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "person", "main", "base");
        // As the login module opens it (Router/login_dialog_activity).
        Intent intent = new Intent(app, LoginModuleMainDialogActivity.class).putExtra("visibility_third_login", true);
        LoginModuleMainDialogActivity activity = Robolectric.buildActivity(LoginModuleMainDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.host_fragment);
        assertEquals(R.id.login_other_dialog_fragment, nav.getCurrentDestination().getId());
        // The sheet shows under no window title and reads whole: the phone hint, the agreement's words, WeChat's word,
        // and GET CODE, disabled and dimmed by the code until a number is typed, on its fill.
        assertNull(activity.findViewById(android.R.id.title));
        EditText phone = activity.findViewById(R.id.et_phone);
        assertTrue(phone.getPaint().measureText(phone.getHint().toString())
                <= phone.getWidth() - phone.getTotalPaddingLeft() - phone.getTotalPaddingRight());
        assertEquals("I have read and agree to the Service agreement and Privacy policy",
                ((TextView) activity.findViewById(R.id.tvPrivacyPolicy)).getText().toString());
        View weChat = activity.findViewById(R.id.login_wx); // its word in its box
        ArrayList<View> words = new ArrayList<>();
        ((View) weChat.getParent()).findViewsWithText(words, "WeChat", View.FIND_VIEWS_WITH_TEXT);
        View word = words.get(0);
        assertTrue(word.isShown() && word.getLeft() >= weChat.getLeft() && word.getRight() <= weChat.getRight()
                && word.getTop() >= weChat.getTop() && word.getBottom() <= weChat.getBottom());
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        assertTrue(!getCode.isEnabled() && BehindStartCheck.wordContrastOnWhite(getCode) >= 3);

        activity.findViewById(R.id.register_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.email_register_fragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aTokenRefreshAsksWithTheAppsIdNotTheUsersOpenId() {
        ArrayList<WxLoginRequest> sent = new ArrayList<>();
        LoginServiceImpl service = new LoginServiceImpl() {
            @Override
            public void sendWxLoginRequest(WxLoginRequest request, TypedResponseCallback callback) {
                sent.add(request);
            }
        };
        // what 2: the stored token failed its check, so it is refreshed.
        service.loginHelper.handleMessage(Message.obtain(null, 2, new Gson().fromJson(
                "{\"openid\":\"user-openid\",\"refresh_token\":\"r1\"}", AccessTokenSuccessBean.class)));
        assertEquals("YOUR_WECHAT_APP_ID", sent.get(0).getmDataParams().get("appid"));
    }
}
