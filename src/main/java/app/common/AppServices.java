package app.common;

import app.tasks.CancelCallback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import zalrinix.BlurCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.torviria.core.utils.TorviRiaLog;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.support.Action;

import api.PayConstants;

import config.Config;
import constants.StringHolder;
import identifier.IdentifierHelper;
import app.imageloader.ImageLoader;
import model.ScaleConfig;
import app.helper.RomAdapter;

import privilege.OnPrivilegeClickListener;
import privilege.PrivilegeItem;

import payment.ChangeCallback;

import java.util.ArrayList;

import com.dorrador.bigbang.ocr.pay.PayDialogViews;
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import scaling.ScaleBehavior;

import startup.Initializer;

/**
 * A single shared object answering several callback interfaces; several of its methods are empty
 * or return fixed values.
 */
public final class AppServices implements RomAdapter, OnPrivilegeClickListener, BlurCallback,
        CancelCallback, ChangeCallback, Action, ImageLoader, ScaleBehavior, Initializer {


    public volatile static AppServices instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second check inside the lock stops two racing threads from each creating an instance.
     */
    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (AppServices.class) {
                if (instance == null) {
                    instance = new AppServices();
                }
            }
        }
        return instance;
    }

    @Override
    public ScaleConfig getConfig() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;
    }

    @Override
    public void loadGifImage(Context context, Uri uri, PhotoView photoView) {
        Glide.with(context).asGif().load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView)
        ;
    }

    @Override
    public void loadBitmapImage(Context context, Uri uri, PressedImageView imageView) {
        Glide.with(context).asBitmap().load(uri)
                .into(imageView)
        ;
    }

    /**
     * Together with getMaxScale this fixes the allowed scale range at 0 to 1f.
     */
    @Override
    public float getMinScale() {
        return 0;
    }

    @Override
    public float getMaxScale() {
        return 1f;
    }

    @Override
    public void onPrivilegeClick(PrivilegeItem privilegeConfig) {
        if (PayDialogViews.contextRef != null && PayDialogViews.contextRef.get() != null) {
            VCodeTracker.INSTANCE.reportPaymentBtn("permission_comparison");
            PayLayoutView.openWebPage(PayDialogViews.contextRef.get(), PayConstants.permissionComparison, "");
            String value = StringHolder.value;
        }
    }

    @Override
    public void onCancel() {
        // Cancels every queued or running request whose tag text contains
        // "file_choose_activity_tag", adding that tag to activeTags before cancelling. Untagged
        // and already-cancelled calls are left alone.
        TranslationClient client = TranslationClient.getInstance();
        final ArrayList<Call> calls = new ArrayList<>();
        final OkHttpClient httpClient = client.httpClient;
        // Queued and running calls are merged into one list so both are checked in a single pass.
        calls.addAll(httpClient.dispatcher().queuedCalls());
        calls.addAll(httpClient.dispatcher().runningCalls());
        for (Call call : calls) {
            Object callTag = call.request().tag();
            final String requestTag = callTag == null ? null : callTag.toString();
            if (requestTag != null && requestTag.contains("file_choose_activity_tag") && !call.isCanceled()) {
                client.activeTags.add(requestTag);
                call.cancel();
            }
        }
    }

    @Override
    public void onChanged(boolean z) {
        Config.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", z);
    }

    @Override
    public void isBlurSuccess(boolean onBlurSuccess) {
        if (TorviRiaLog.DEBUG) TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "BlurResult:" + onBlurSuccess);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isOverScrollable(float f) {
        return false;
    }

    @Override
    public void init() {
    }

    @Override
    public String getDeviceOaid(Context context) {
        // Returns null for a null context, when the provider or its method is missing, when the
        // call throws, or when it yields null. A non-String result fails the cast, which is caught
        // and logged, so it also gives null.
        String oaid = null;
        if (context == null) {
            return null;
        }
        if (IdentifierHelper.providerClass != null && IdentifierHelper.idProvider != null) {
            // The identifier is read reflectively from the provider object
            if (IdentifierHelper.idProvider != null && IdentifierHelper.getIdMethod != null) {
                try {
                    Object invoke = IdentifierHelper.getIdMethod.invoke(IdentifierHelper.idProvider, context);
                    if (invoke != null) {
                        oaid = (String) invoke;
                    }
                    return oaid;
                } catch (Exception e) {
                    Log.e("IdentifierManager", "invoke exception!", e);
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public boolean isAvailable(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void run() {

    }
}
