package com.dorrador.bigbang.ocr;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;
import app.settings.PreferenceStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * For tests that run the main looper, where App's start check would end the process (StartTest): they run on the
 * framework Application and begin behind the check, with what App.onCreate sets up before it: App's statics, the
 * settings store, and the router starting the given modules.
 */
public final class BehindStartCheck {

    private BehindStartCheck() {
    }

    public static Application startModules(String... hosts) {
        Application app = RuntimeEnvironment.getApplication();
        App host = new App();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, host, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        AppUtils.application = host;
        AppUtils2.app = host;
        AppUtils2.appContext = host;
        ThemeManager.getInstance().context = app;
        MMKV.initialize(app);
        MMKV mmkv = MMKV.mmkvWithID("__big_bang_ocr_", MMKV.MULTI_PROCESS_MODE);
        PreferenceStore.instance = new PreferenceStore(mmkv, 18);
        MultiTargetHandler.sInstance = new MultiTargetHandler(mmkv, 18);
        Component.init(false, com.xiaojinzi.component.Config.with(app).defaultScheme("router").build());
        ModuleManager.getInstance().registerArr(hosts);
        return app;
    }

    /** Stores a document as the app does: folder f1 "Contract" (doc_scan) with pages p1..pCount (pageN.jpg), added to pages. */
    public static Folder insertDocument(ArrayList<ScanFile> pages, int count) {
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Contract");
        folder.setType("doc_scan");
        BusinessFileManager.folderManager().insertFolder(folder);
        for (int i = 1; i <= count; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
            pages.add(page);
        }
        return folder;
    }

    /** A photo the device holds: a 300x400 JPEG that the media store lists under the given name. */
    public static File insertPhoto(Application app, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photo;
        try (Cursor row = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The phone is on the internet: its active network has the internet capability the app checks. */
    public static void goOnline(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** The phone is on Wi-Fi, so no mobile-data notice comes before a transfer. */
    public static void onWifi(Application app) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until done holds, for work the app finishes on its pool threads (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The word a picture button shows under it: the view after it in its parent, shown, from where the picture ends. */
    public static String wordUnder(View icon) {
        ViewGroup parent = (ViewGroup) icon.getParent();
        View next = parent.getChildAt(parent.indexOfChild(icon) + 1);
        return next instanceof TextView && next.isShown() && next.getWidth() > 0 && next.getTop() >= icon.getBottom()
                ? ((TextView) next).getText().toString() : null;
    }

    /** The word a picture button shows in its own box: the view after it in its parent, shown, inside the picture's box. */
    public static String wordOn(View icon) {
        ViewGroup parent = (ViewGroup) icon.getParent();
        View next = parent.getChildAt(parent.indexOfChild(icon) + 1);
        return next instanceof TextView && next.isShown() && next.getWidth() > 0 && next.getLeft() >= icon.getLeft()
                && next.getRight() <= icon.getRight() && next.getTop() >= icon.getTop() && next.getBottom() <= icon.getBottom()
                ? ((TextView) next).getText().toString() : null;
    }

    /** The app's server's side of a phone sign-in: uid u1, "Ada", of the given user_type (1: a monthly plan renewing 2027-01-15; -1: none). */
    public static void servePhoneSignIn(HttpServer server, int userType) {
        servePhoneSignIn(server, userType, "2027-01-15");
    }

    /** The same sign-in, the plan's end (and next payment) on the given date. */
    public static void servePhoneSignIn(HttpServer server, int userType, String endTime) {
        server.createContext("/server/v2/ph_login", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":"
                + "{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"new_user\":0,\"phone\":\"4155552671\",\"uid\":\"u1\"}}"));
        server.createContext("/server/v2/get_user_config", ex -> LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":"
                + "{\"uid\":\"u1\",\"phone\":\"4155552671\",\"nickname\":\"Ada\",\"user_type\":" + userType + ",\"renewal_status\":1,"
                + "\"next_pay_time\":\"" + endTime + "\",\"end_time\":\"" + endTime + "\",\"total_storage\":1073741824,\"used_storage\":0}}"));
    }

    /**
     * Signs in as a user does, from the side menu's head on the home screen (MainActivity, as SplashActivity opens it;
     * every module registered): 4155552671, code 482913, served by servePhoneSignIn. Returns the resumed home screen
     * once the user is stored.
     */
    public static ActivityController<MainActivity> signInByPhone(Application app) throws InterruptedException {
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.get().findViewById(R.id.name_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        signInOnPage(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the head's double-tap guard
        return main.pause().resume();
    }

    /**
     * Signs in by phone (4155552671, code 482913, served by servePhoneSignIn) on the sign-in page that {@code opened}
     * starts, as a user fills it; once the user is stored, the finished page is destroyed.
     */
    public static void signInOnPage(Intent opened) throws InterruptedException {
        ActivityController<LoginModuleMainActivity> signIn = Robolectric.buildActivity(LoginModuleMainActivity.class, opened).setup();
        LoginModuleMainActivity page = signIn.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(com.dorrador.bigbang.ocr.login.R.id.et_phone)).setText("4155552671");
        ((EditText) page.findViewById(com.dorrador.bigbang.ocr.login.R.id.et_verification_code)).setText("482913");
        ((CheckBox) page.findViewById(com.dorrador.bigbang.ocr.login.R.id.ck_privacy_policy)).setChecked(true);
        LoginOtherFragment form = (LoginOtherFragment) page.getSupportFragmentManager()
                .findFragmentById(com.dorrador.bigbang.ocr.login.R.id.host_fragment).getChildFragmentManager().getFragments().get(0);
        form.mDataBind.loginPhoneNumber.performClick();
        waitFor(() -> BusinessLoginManager.UserManager().queryCurUser() != null && page.isFinishing());
        if (BusinessLoginManager.UserManager().queryCurUser() == null || !page.isFinishing()) {
            throw new AssertionError("the sign-in stored no user");
        }
        signIn.pause().stop().destroy(); // the finished sign-in page goes, as the system ends it
    }

    /**
     * The contrast of a button's word on its fill as they show on a white page: the fill of its background's current
     * state and its text colour, both at the view's alpha (as the code dims a button it disables).
     */
    public static double wordContrastOnWhite(TextView button) {
        int fill = ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
        int alpha = Math.round(button.getAlpha() * 255);
        int onPage = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(fill, Color.alpha(fill) * alpha / 255), Color.WHITE);
        int word = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(button.getCurrentTextColor(), alpha), Color.WHITE);
        return ColorUtils.calculateContrast(word, onPage);
    }
}
