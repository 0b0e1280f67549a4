package com.dorrador.bigbang.ocr.scan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.scan.R;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import app.login.LoginManager;
import app.login.api.LoginApi;
import app.settings.MultiTargetHandler;
import app.storage.KeyValueStore;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/** For the scanner's jobs: from the home page's entry to the scanner, and its album import of the device's photos. */
public final class HomeScan {

    private HomeScan() {
    }

    /** The app after its start, for a returning user with room on the device and the scanner's permissions. */
    public static Application startApp() {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18); // 1 GiB free
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        return app;
    }

    /** Signed in as a phone sign-in leaves the user: the stored flag, phone, uid and tokens, and the local user row. */
    public static void signIn() {
        LoginManager login = (LoginManager) ServiceManager.get(LoginApi.class);
        KeyValueStore.instance.store.putString("phone", "13800000000");
        KeyValueStore.instance.store.putString("uid", "u1");
        MultiTargetHandler.sInstance.putString("app_access_token", "access");
        MultiTargetHandler.sInstance.putString("app_refresh_token", "refresh");
        login.setLoggedIn(true);
        AppData user = new AppData();
        user.setUid("u1");
        user.setUserPhone("13800000000");
        login.onLoginEvent(user);
    }

    /** Taps the home page's entry (a view id of the main module) and brings up the scanner it opens. */
    public static ScannerActivity openFromHome(Application app, int entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The home page asks the server which new-user guide to show; its answer opens a screen of its own (the cloud
        // setting), which must come before the entry's, not after it, whatever the machine's load.
        BehindStartCheck.waitFor(() -> main.viewModel.storageLiveData.getValue() != null);
        Fragment host = main.getSupportFragmentManager().findFragmentById(main.getNavDestinationId());
        MainFragment home = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        home.homeFragment.getView().findViewById(entry).performClick();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** The device's album holds count photos. */
    public static void insertPhotos(Application app, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            BehindStartCheck.insertPhoto(app, "page" + i + ".jpg");
        }
    }

    /** The scanner's album entry: the user picks the first count photos of the device's album and taps done. */
    public static void importFromAlbum(Application app, ScannerActivity scanner, int count) throws Exception {
        scanner.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, asked.intent).setup().get();
        BehindStartCheck.waitFor(() -> album.photos.size() >= count);
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1800);
        View[] items = new View[count];
        for (int i = 0; i < count; i++) {
            items[i] = grid.findViewHolderForAdapterPosition(i).itemView;
        }
        for (View item : items) {
            item.performClick();
        }
        root.getChildAt(1).performClick(); // done
        shadowOf(scanner).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(app).clearNextStartedActivities();
    }

    /** The screen the app opens next, once its worker threads have handed the pages on (20 s at most). */
    public static Intent waitForNextScreen(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
