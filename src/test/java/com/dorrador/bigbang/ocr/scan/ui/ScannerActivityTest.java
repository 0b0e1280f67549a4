package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar;
import com.flyco.tablayout.CommonTabLayout;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The scanner opened for text recognition comes up in that mode, with its entry selected in the mode bar; a tap on
 * another entry of the bar switches the mode. The top bar's icons show their words, those of the mode only; the ID
 * photo's size bar ends with More. */
public class ScannerActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // the start sets and locks them
    }

    /** Home's Passport scan opens the table mode: its Excel and Word tabs show their titles whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
    public void theTableModesTabsShowTheirTitlesWhole() throws Exception {
        Application app = HomeScan.startApp();
        ScannerActivity scanner = HomeScan.openFromHome(app, com.dorrador.bigbang.ocr.main.R.id.fragment_home_passport_scant_layout);
        CommonTabLayout tabs = scanner.officeTabLayout;
        assertTrue(tabs.isShown() && tabs.getTabCount() == 2);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTitleView(i);
            assertTrue(title.getText() + " is cut", title.getHeight() >= title.getLineHeight());
        }
    }

    @Test
    public void theScannerOpensInTheModeAskedFor() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses);
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            opensInTheModeAskedFor();
        } finally {
            server.stop(0);
        }
    }

    private void opensInTheModeAskedFor() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan", "scanapi", "login", "pay", "cynodex");

        // As the home page opens the scanner, here for recognition.
        Router.with(app).hostAndPath("scan/main").putString("document_type", "recognize").putInt("document_position", 0).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("recognize", activity.docMode);
        assertEquals(4, activity.mHorizontalSelectedView.getSelectedPosition());
        assertEquals(Arrays.asList("Back", "Flash", "HD", "Grid", "Detect", "Settings"), shownWords(activity.topBar));

        // A tap on "ID photo", three entries to the right where the bar draws it, switches the scanner to that mode.
        CustomMenuBar bar = activity.mHorizontalSelectedView;
        float x = bar.offsetX + bar.sumItemWidths(3, false) + 1, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(7, bar.getSelectedPosition());
        // Centred on its own width, not the width of the entry it left.
        assertEquals(((android.util.Size) bar.itemSizes.get(7)).getWidth(), bar.itemWidth);
        assertEquals((bar.getWidth() - bar.itemWidth) / 2, bar.offsetX);
        assertEquals("id_photo", activity.docMode);
        assertEquals(View.VISIBLE, activity.mCommonGuideView.getVisibility());
        assertEquals(Arrays.asList("Back", "Flash", "Grid", "Detect", "Counter"), shownWords(activity.topBar));

        // Signed in with free uses left, the guide's start brings the size bar; its last entry reads More.
        HomeScan.signIn();
        BehindStartCheck.goOnline(app);
        activity.findViewById(R.id.btnStart).performClick();
        RecyclerView sizes = activity.findViewById(R.id.rv_specification_menu);
        BehindStartCheck.waitFor(() -> sizes.isShown() && sizes.getChildCount() > 0);
        int last = sizes.getAdapter().getItemCount() - 1;
        sizes.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        TextView more = sizes.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.moreView);
        assertTrue(more.isShown());
        assertEquals("More", more.getText().toString());
    }

    /** The words the bar shows: its texts that are laid out with a width. */
    private static List<String> shownWords(View view) {
        List<String> words = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0) {
            words.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.addAll(shownWords(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words;
    }
}
