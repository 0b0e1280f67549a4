package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.main.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The scanner's guide card for oral correction shows a signed-in user without a plan the free tries the server counts left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerGuideFreeCountTest {

    @Test
    public void theOralCorrectionGuideShowsTheFreeTriesLeft() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/server/payment/paid_module_usage", LoopbackServer::replyFreeUses); // 3 of 10 left
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = HomeScan.startApp();
            BehindStartCheck.signInByPhone(app);

            ScannerActivity scanner = HomeScan.openFromHome(app, R.id.ai_oral_correction_tv);
            assertEquals(View.VISIBLE, scanner.mCommonGuideView.getVisibility());
            TextView count = scanner.mCommonGuideView.findViewById(com.dorrador.bigbang.ocr.scan.R.id.count_tv);
            BehindStartCheck.waitFor(() -> "3".contentEquals(count.getText()));
            assertEquals("3", count.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
