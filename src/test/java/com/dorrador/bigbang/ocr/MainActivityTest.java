package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.fragment.MainFragment;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Test
    public void homeOpensOnTheHomeTabAndTheMineTabShowsTheDocuments() throws Exception {
        // Every module App registers at start.
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        // A returning user: the privacy step and the new-user guide are behind them.
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);

        // As SplashActivity opens it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("the theme's action bar shows over the screen's own bar", activity.getSupportActionBar());

        Fragment host = activity.getSupportFragmentManager().findFragmentById(activity.getNavDestinationId());
        MainFragment main = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull("the nav host shows no MainFragment", main);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.homeFragment.isResumed());
        assertNotNull(main.homeFragment.getView());
        // The gift pill is the daily storage check-in, not the account's sign-in.
        assertEquals("Check in", ((TextView) main.homeFragment.giftView).getText().toString());

        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.mineTab.isChecked());
        assertTrue(main.fileMainFragment.isResumed());
        assertNotNull(main.fileMainFragment.getView());
        TextView title = main.fileMainFragment.folderFragment.getView().findViewById(R.id.title_tv);
        BehindStartCheck.waitFor(() -> title.getText().length() > 0);
        assertEquals("All files", title.getText().toString());
    }
}
