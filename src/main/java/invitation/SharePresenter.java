/*
 * Presenter that gates the share-app dialog on an invitation code and fetches share posters. For a
 * logged-in user without a cached code, it shows loading and asks the login module; the module's
 * InvitationCodeCallback stores the code and opens the dialog. In every other case the dialog
 * opens at once. The attached view, held in the inherited data field, is cast to
 * ShareDialogCallback and may be null, so every UI call is guarded. Poster loading runs off the
 * main thread and delivers to PosterResultObserver on the main thread.
 */
package invitation;

import app.docs.DocToolHolder;
import app.settings.MultiTargetHandler;
import app.share4.ShareDialogCallback;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.PosterResultObserver;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * @description 处理分享触发的回调接口
 */
public final class SharePresenter extends AbstractDataHolder {

    /**
     * 检测邀请码并显示分享dialog
     */
    public void checkInvitationAndShare() {
        ILoginModuleApi apiService = ServiceManager.get(ILoginModuleApi.class);
        // Without the login service or a logged-in user no code is needed, and the else branch
        // opens the dialog directly.
        if (apiService != null && apiService.hasLogin()) {
            //只请求一次，获取到邀请码即进行持久化
            String invitationCode = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("invitation_code", "");
            if (!AppUtils2.isEmptySequence(invitationCode)) {
                if (data != null) {
                    ((ShareDialogCallback) data).showShareAppDialog();
                }
            } else {
                String phone = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("phone", "");
                String openid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
                String uid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("uid", "");
                // The loading shown here is dismissed by InvitationCodeCallback on both success
                // and failure.
                if (data != null) {
                    ((ShareDialogCallback) data).showLoading();
                }
                // Passing this lets the callback reach the same view through data once the
                // asynchronous reply arrives.
                apiService.getInvitationCode(phone, openid, new InvitationCodeCallback(this));
            }
        } else {
            if (data != null) {
                ((ShareDialogCallback) data).showShareAppDialog();
            }
        }
    }



    /**
     * 图片下载接口调用
     *
     * @param isAutoRefresh 是否是自动刷新
     */
    public void loadPosters(boolean isAutoRefresh) {
        // Offline calls return silently, without notifying any observer.
        if (!AppUtils2.isNetworkConnected()) {
            return;
        }
        DocToolHolder.docTools.getPosters(isAutoRefresh).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PosterResultObserver(this, 1, isAutoRefresh));
    }

    /**
     * The int is passed unchanged to AbstractDataHolder.
     */
    public SharePresenter(int i) {
        super(i);
    }

    // Of AbstractDataHolder's roles only the presenter one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return com.dorrador.bigbang.ocr.common.utils.AppUtils2.appContext;
    }

    /**
     * Consumers reading this holder as a source see an empty one: zero length, an immediately
     * exhausted stream, and empty byte arrays whatever the offset or count.
     */
    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }
}
