/*
 * Updates PhotoTranslateActivity when a translation task ends, using the flags and data passed in.
 * The scale animator is stopped first, then exactly one of four branches runs. The success flag
 * shows the error screen with a retry button and the tempPath image. A translation with a text
 * bean stores it, loads the tempPhoto image and enters result mode. A translation without a bean,
 * or any other case, enters result fail mode, and that last case also logs and shows a toast. It
 * changes views, so it has to run on the main thread.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import java.lang.ref.WeakReference;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.RotateTransformation;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.util3.CommonUtils2;

/**
 * 拍照翻译任务结束后，根据结果切换 PhotoTranslateActivity 的界面。
 */
public final class PhotoTranslateResultRunnable implements Runnable {
    public final PhotoTranslateActivity activity;
    /**
     * Checked first; when true the error screen is shown whatever the other flags hold.
     */
    public final boolean success;
    /**
     * Read only in the success branch, to choose between the two error texts.
     */
    public final boolean networkError;
    public final boolean hasTranslation;
    /**
     * Must be non-null for the result screen; with a null bean a translation falls to the fail
     * branch.
     */
    public final PhotoTranslateTextBean textBean;
    /**
     * Used only in the log line of the last branch.
     */
    public final String errorMsg;

    public PhotoTranslateResultRunnable(PhotoTranslateActivity activity, boolean success, boolean networkError, boolean hasTranslation, PhotoTranslateTextBean textBean, String errorMsg) {
        this.activity = activity;
        this.success = success;
        this.networkError = networkError;
        this.hasTranslation = hasTranslation;
        this.textBean = textBean;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        // 1. 停止动画
        ValueAnimator valueAnimator = activity.scaleAnimator;
        if (valueAnimator != null) {
            // Listeners are also removed so this animator no longer drives any view.
            valueAnimator.cancel();
            activity.scaleAnimator.removeAllUpdateListeners();
        }

        // --- 分支 1: success == true，显示错误提示和重试按钮 ---
        if (success) {
            // Branches are tested in order, so success takes precedence over hasTranslation and
            // textBean.
            // Views and Glide are touched only while the activity is not finishing; otherwise this
            // branch does nothing.
            if (!activity.isFinishing()) {
                activity.inFailMode = true;
                activity.mOrgTextView.setVisibility(View.GONE);
                activity.mBottomBarContainer.setVisibility(View.VISIBLE);
                activity.mTopBar.setVisibility(View.VISIBLE);
                AppUtils.fadeView(new WeakReference<>(activity.mLanguageSelectView), true, 100);
                activity.mBack.setVisibility(View.VISIBLE);
                activity.mResize.setVisibility(View.GONE);
                activity.mTranslate.setVisibility(View.GONE);
                activity.ivScanning.setVisibility(View.GONE);
                activity.mTranslateImage.setVisibility(View.GONE);
                activity.mBottomBar.setVisibility(View.GONE);
                activity.mRecyclerView.setVisibility(View.GONE);
                activity.mErrorTip.setVisibility(View.VISIBLE);
                // 根据 networkError 选择错误提示文案
                int resId = R.string.sync_no_net_tip;
                // true picks sync_error_tip; false keeps sync_no_net_tip.
                if (networkError) {
                    resId = R.string.sync_error_tip;
                }
                activity.mErrorTipText.setText(FileUtils.getString(resId));
                activity.mRetake.setText(activity.getString(R.string.re_try));
                // Each run sets a new PhotoTranslateClickListener2 on the retry button, replacing
                // any earlier one.
                activity.mErrorTipBtn.setOnClickListener(new PhotoTranslateClickListener2(activity));
                // 加载 tempPath 下的图片
                RequestManager with = Glide.with(activity);
                ScanFile scanFile = activity.scanFile;
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder pathBuilder = new StringBuilder();
                // The path is the root dir, '/', the creation time, then /tempPath/ and the file
                // name, e.g. root/123/tempPath/a.jpg for createTime 123.
                pathBuilder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/tempPath/");
                // Skipping the memory cache and disabling disk caching makes Glide decode the file
                // afresh each time; the image is turned by the file's angle.
                RequestBuilder<Drawable> diskCacheStrategy = with.load(pathBuilder.append(fileName).toString())
                        .skipMemoryCache(true).transform(new RotateTransformation(activity.scanFile.getAngle())).diskCacheStrategy(DiskCacheStrategy.NONE);
                diskCacheStrategy.into(activity.mTranslateResultImage);
                // 切换视图：显示结果图，隐藏动画层
                AppUtils.fadeAnimation(new WeakReference<>(activity.mTranslateResultImage), new WeakReference<>(activity.mTranslateImage), null);
            }
        }
        // --- 分支 2: 有翻译结果 ---
        else if (hasTranslation && textBean != null) {
            if (!activity.isFinishing()) {
                activity.translateResult = textBean;
                activity.mTranslateImage.setVisibility(View.GONE);
                activity.mOrgTextView.setVisibility(View.VISIBLE);
                RequestManager with = Glide.with(activity);
                ScanFile scanFile = activity.scanFile;
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder pathBuilder = new StringBuilder();
                // Same path pattern as the error branch, but in the tempPhoto folder.
                pathBuilder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/tempPhoto/");
                RequestBuilder<Drawable> diskCacheStrategy = with.load(pathBuilder.append(fileName).toString())
                        .skipMemoryCache(true).transform(new RotateTransformation(activity.scanFile.getAngle())).diskCacheStrategy(DiskCacheStrategy.NONE);
                diskCacheStrategy.into(activity.mTranslateResultImage);
                // 进入原文/结果展示模式
                activity.enterResultMode(true);
            }
        }
        // --- 分支 3: hasTranslation 但没有结果对象 ---
        else if (hasTranslation) {
            // This call runs even while the activity is finishing.
            activity.enterResultFailMode();
        }
        // --- 分支 4: 失败，记录日志并提示网络或服务器错误 ---
        else {
            activity.enterResultFailMode();

            // The logged line is -1, a space and errorMsg, which may be null.
            Integer code = -1;
            LogUtils.logError("getNetworkErrMsg error:", true, code + " " + errorMsg);
            String msg;
            // The toast text follows the network state at this moment, not the networkError flag.
            if (!FileUtils.isNetworkAvailable()) {
                msg = AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_no_net_tip);
            } else {
                msg = AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_server_error_tip);
            }
            ToastUtils.showErrorToast(msg);
        }
    }
}
