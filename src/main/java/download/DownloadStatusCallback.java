package download;

import android.content.Context;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.torviria.widget.vcoordinatorlayout.resources.AppBarOverscroll;

import app.helper.RomAdapter;
import app.skin.callback.SkinListener;

/**
 * One object for several small roles. As the RomAdapter of Huawei and Honor devices (and the
 * fallback) it reads no OAID: those devices give it through Huawei's advertising-ID service, which
 * is not in the build, so it answers "". As the main screen's theme listener only a failure reaches
 * the user, as a toast. As ThreadManager's idle callback and the app bar's overscroll it is only
 * held.
 */
public class DownloadStatusCallback implements RomAdapter, SkinListener, AppBarOverscroll {
    public final int kind;

    public DownloadStatusCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public String getDeviceOaid(Context context) {
        return "";
    }

    @Override
    public void onStart() {
        LogUtils.b("loadSkin onStart");
    }

    @Override
    public void onSuccess() {
        LogUtils.b("loadSkin onSuccess");
    }

    @Override
    public void onFailed() {
        ToastUtils.showRes(R.string.failed_to_change_theme);
        LogUtils.b("loadSkin onFailed");
    }
}
