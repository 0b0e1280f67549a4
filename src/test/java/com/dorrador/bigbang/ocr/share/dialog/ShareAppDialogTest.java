package com.dorrador.bigbang.ocr.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.fragment.MainFragment;

import app.settings.MultiTargetHandler;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Side menu -> "recommend to friend" shows the share sheet; its "copy link" target copies the app's share link. */
public class ShareAppDialogTest {

    @Test
    public void recommendToFriendShowsTheShareSheetAndCopiesTheLink() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        ModuleConfig.BASE_URL = "http://127.0.0.1:9/server"; // the app's server: this machine, where nothing answers
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.getNavDestinationId()).getChildFragmentManager().getPrimaryNavigationFragment();

        activity.findViewById(R.id.recommend_friend).performClick(); // signed out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShareAppDialog sheet = (ShareAppDialog) main.homeFragment.getChildFragmentManager().findFragmentByTag("ShareAppDialog");
        assertTrue(sheet.getDialog().isShowing());
        RecyclerView targets = sheet.shareRecyclerView;
        assertEquals(8, targets.getAdapter().getItemCount());

        RecyclerView.ViewHolder link = targets.findViewHolderForAdapterPosition(5);
        assertEquals(activity.getString(R.string.share_app_target_link),
                ((TextView) link.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        link.itemView.performClick();
        String copied = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("https://www.scanapp.example/wap/#/share_user_id="));
        assertTrue(copied, copied.endsWith("&link_type=url"));
    }
}
