package com.dorrador.bigbang.ocr.cynodex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/**
 * The "my paintings" page: its two tabs carry their titles, and the second shows the paintings the user collected, as
 * the app's server lists them. Its host in the app (CynoDexActivity) is not in the tree: the page is taken from the
 * router as the app takes its fragments and shown in a plain activity.
 */
public class MyPaintFragmentTest {

    @Test
    public void theSecondTabShowsTheCollectedPaintings() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/", ex -> {
            sent.add(LoopbackServer.request(ex));
            String data = ex.getRequestURI().getPath().endsWith("/get_favorite_list")
                    ? "[{\"pid\":\"t1\",\"uid\":\"u2\",\"nickname\":\"Ann\",\"prompt\":\"A red fox\",\"status\":2,\"scale\":\"3:4\",\"favorite_status\":1}]"
                    : "[]";
            LoopbackServer.reply(ex, "application/json", ("{\"code\":0,\"desc\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        try {
            BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "cynodex");
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MyPaintFragment page = (MyPaintFragment) Router.with("my_paint_fragment").navigate();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            TextView mine = page.getView().findViewById(R.id.tab1);
            TextView collected = page.getView().findViewById(R.id.tab2);
            assertEquals(host.getString(com.dorrador.bigbang.ocr.resource.R.string.my_paint_1), mine.getText().toString());
            assertEquals(host.getString(com.dorrador.bigbang.ocr.resource.R.string.my_paint_2), collected.getText().toString());

            collected.performClick();
            TopicListFragment list = page.getMCollectFragment();
            for (int i = 0; i < 100 && (list.getMRecycler() == null || list.getMRecycler().getChildCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(1, page.viewPager.getCurrentItem());
            assertTrue(String.valueOf(sent), sent.stream().anyMatch(r -> r.startsWith("GET /server/get_favorite_list?")));
            assertEquals(1, list.getMRecycler().getChildCount());
            assertEquals("Ann", ((TextView) list.getMRecycler().getChildAt(0).findViewById(R.id.nick)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
