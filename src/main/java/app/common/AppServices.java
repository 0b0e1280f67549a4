/*
 * Holds one lazily created shared instance that acts as the app's handler for several library
 * callbacks. Image loading goes through Glide, with a different decode mode for each view type. A
 * privilege click reports a tracking event and opens the permission comparison page, but only
 * while the pay dialog still has a context. A cancel request finds queued and running calls on the
 * translation client's shared OkHttp client and cancels those tagged for the file chooser. The
 * other callbacks store a pay flag, log the blur result in debug builds, or do nothing.
 */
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

import app.settings.MultiTargetHandler;
import app.imageloader.ImageLoader;

import privilege.OnPrivilegeClickListener;
import privilege.PrivilegeItem;

import payment.ChangeCallback;

import java.util.ArrayList;

import com.dorrador.bigbang.ocr.pay.PayDialogViews;
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView;

import okhttp3.Call;
import okhttp3.OkHttpClient;



public final class AppServices implements OnPrivilegeClickListener, BlurCallback,
        CancelCallback, ChangeCallback, Action, ImageLoader {


    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object. The field is public and non-final, so it can also be assigned directly.
     */
    public volatile static AppServices instance;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both saw null from each creating one.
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
    public void loadToImageView(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;
    }

    @Override
    public void loadToPhotoView(Context context, Uri uri, PhotoView photoView) {
        // Requests GIF decoding, so animated content plays inside the zoomable view, with a
        // cross-fade once loaded.
        Glide.with(context).asGif().load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView)
        ;
    }

    @Override
    public void loadToPressedImageView(Context context, Uri uri, PressedImageView imageView) {
        // Decodes to a bitmap and applies no transition, unlike the other two loaders.
        Glide.with(context).asBitmap().load(uri)
                .into(imageView)
        ;
    }

    @Override
    public void onPrivilegeClick(PrivilegeItem privilegeConfig) {
        // The reference and its target are both checked, so the tracking report and the page open
        // happen together or not at all.
        if (PayDialogViews.contextRef != null && PayDialogViews.contextRef.get() != null) {
            VCodeTracker.INSTANCE.reportPaymentBtn("permission_comparison");
            PayLayoutView.openWebPage(PayDialogViews.contextRef.get(), PayConstants.permissionComparison, "");
        }
    }

    @Override
    public void onCancel() {
        TranslationClient client = TranslationClient.getInstance();
        // Copies the queued and running calls into one list before any are cancelled, so
        // cancelling does not change the collections being walked.
        final ArrayList<Call> calls = new ArrayList<>();
        final OkHttpClient httpClient = client.httpClient;
        calls.addAll(httpClient.dispatcher().queuedCalls());
        calls.addAll(httpClient.dispatcher().runningCalls());
        for (Call call : calls) {
            Object callTag = call.request().tag();
            final String requestTag = callTag == null ? null : callTag.toString();
            // Matching is by substring on the tag's string form; for example, a tag
            // "upload_file_choose_activity_tag_2" matches. Untagged and already-cancelled calls
            // are skipped, and each matched tag is recorded in activeTags before its call is
            // cancelled.
            if (requestTag != null && requestTag.contains("file_choose_activity_tag") && !call.isCanceled()) {
                client.activeTags.add(requestTag);
                call.cancel();
            }
        }
    }

    @Override
    public void onChanged(boolean z) {
        // Persists the flag under a fixed key, so the latest value replaces any earlier one.
        MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", z);
    }

    @Override
    public void isBlurSuccess(boolean onBlurSuccess) {
        // Logs nothing unless the debug switch is on.
        if (TorviRiaLog.DEBUG) TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "BlurResult:" + onBlurSuccess);
    }

    /**
     * Invoking this Action has no effect.
     */
    @Override
    public void run() {

    }
}
