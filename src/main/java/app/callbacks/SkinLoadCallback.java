/*
 * Listener for a skin (theme) load. On failure it shows a toast and logs. On start and on success
 * it only logs.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.skin.callback.SkinListener;

public class SkinLoadCallback implements SkinListener {
    /**
     * The activity argument is not stored, so the callback holds no reference to the screen. It
     * behaves the same as SkinLoadFallbackCallback.
     */
    public SkinLoadCallback(MainActivity mainActivity) {
    }

    @Override // app.skin.callback.SkinListener
    public void onFailed() {
        ToastUtils.showRes(R.string.failed_to_change_theme);
        LogUtils.b("loadSkin onFailed");
    }

    @Override // app.skin.callback.SkinListener
    public void onSuccess() {
        LogUtils.b("loadSkin onSuccess");
    }

    @Override // app.skin.callback.SkinListener
    public void onStart() {
        LogUtils.b("loadSkin onStart");
    }
}
