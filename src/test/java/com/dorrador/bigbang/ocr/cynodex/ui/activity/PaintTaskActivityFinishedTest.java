package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The signed-in user's painting is done: its task page opens the post (asked for by its id and the user's), with its comments, each once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintTaskActivityFinishedTest {

    @Test
    public void aFinishedPaintingOpensItsPostWithItsComments() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, 1);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.createContext("/server/query_paint_task", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"desc\":\"\",\"data\":{\"task_id\":\"t1\",\"status\":2}}"));
        server.createContext("/server/get_post_detail", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":{\"pid\":\"t1\",\"uid\":\"u1\",\"status\":1,"
                    + "\"prompt\":\"a cat on the moon\",\"scale\":\"3:4\",\"ret_image_url\":\"http://127.0.0.1:1/cat.jpg\",\"comment_count\":1}}");
        });
        // The post page asks for the user too, and asks for the post again with the answer, and with it the
        // comments again: page 1 once more, or page 2 (empty here) when page 1's answer came in first.
        server.createContext("/server/get_user_info", ex -> LoopbackServer.replyJson(ex,
                "{\"code\":0,\"desc\":\"\",\"data\":{\"uid\":\"u1\",\"nick\":\"Ada\"}}"));
        List<String> commentPages = new CopyOnWriteArrayList<>();
        server.createContext("/server/get_post_comment_list", ex -> {
            commentPages.add(ex.getRequestURI().getQuery());
            LoopbackServer.replyJson(ex, !ex.getRequestURI().getQuery().contains("page_no=1&") ? "{\"code\":0,\"desc\":\"\",\"data\":[]}"
                    : "{\"code\":0,\"desc\":\"\",\"data\":[{\"cid\":\"c1\",\"cuid\":\"u2\",\"pid\":\"t1\","
                    + "\"content\":\"Lovely\",\"nickname\":\"Bo\"},{\"cid\":\"c2\",\"cuid\":\"u3\",\"pid\":\"t1\",\"content\":\"Nice\"}]}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.signInByPhone(app);
            PaintTask task = new PaintTask();
            task.task_id = "t1";
            task.prompt = "a cat on the moon";
            // As the make page hands its new task on; the painting is done at once.
            ServiceManager.get(ICynoDexApi.class).jumpToPaintTaskActivity(app, task);
            PaintTaskActivity activity = Robolectric.buildActivity(PaintTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            BehindStartCheck.waitFor(() -> activity.getTask().status == 2);
            activity.getCancelView().performClick();

            TopicDetailActivity post = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            BehindStartCheck.waitFor(() -> commentPages.size() == 2 && post.getComments().size() >= 2);
            for (int i = 0; i < 50 && post.getComments().size() == 2; i++) { // both answers of page 1 are in
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("pid=t1") && asked.get(0).contains("uid=u1"));
            assertTrue(commentPages.get(0), commentPages.get(0).contains("page_no=1&"));
            assertEquals(2, post.getComments().size());
            assertEquals(View.VISIBLE, post.getValidView().getVisibility());
            assertEquals("Lovely", post.getComments().get(0).content);
            // The comments' pull header is there (SmartRefreshLayout's classic one).
            assertTrue(((SmartRefreshLayout) post.findViewById(R.id.refreshLayout)).getRefreshHeader() != null);
        } finally {
            server.stop(0);
        }
    }
}
