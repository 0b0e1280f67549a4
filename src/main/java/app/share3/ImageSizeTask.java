/*
 * Runnable that sizes one of the share dialog's two image views from a width and a ratio, then
 * loads a URL into that view with Glide using the dialog's activity. taskType 1 targets the second
 * view, and every other value targets the first. Because it writes view layout params, it has to
 * run on the UI thread.
 */
package app.share3;

import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 图片大小设置任务，用于设置分享图片的尺寸并加载图片
 */
public final class ImageSizeTask implements Runnable {
    public final int width;        // 图片宽度
    /**
     * Used as height over width, so height = width * ratio.
     */
    public final float ratio;      // 图片宽高比
    public final String imageUrl;  // 图片URL
    public final ShareTopicDialog holder;  // 分享对话框实例
    public final int taskType;     // 任务类型：1-第二张图片，其他-第一张图片

    public ImageSizeTask(ShareTopicDialog holder, int width, float ratio, String imageUrl, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
        this.width = width;
        this.ratio = ratio;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                holder.firstImage.getLayoutParams().width = width;
                // The cast truncates toward zero: width 600 with ratio 1.5 gives 900, and width
                // 601 with ratio 0.5 gives 300, since 300.5 is truncated.
                holder.firstImage.getLayoutParams().height = (int) (width * ratio);
                // The activity is read from a weak reference, so it must still be alive when this
                // task runs.
                Glide.with((FragmentActivity) holder.activityRef.get())
                        .load(imageUrl)
                        .into(holder.firstImage);
                break;

            case 1:
                holder.secondImage.getLayoutParams().width = width;
                holder.secondImage.getLayoutParams().height = (int) (width * ratio);
                Glide.with((FragmentActivity) holder.activityRef.get())
                        .load(imageUrl)
                        .into(holder.secondImage);
                break;

            default:  // 与类型 0 相同
                holder.firstImage.getLayoutParams().width = width;
                holder.firstImage.getLayoutParams().height = (int) (width * ratio);
                Glide.with((FragmentActivity) holder.activityRef.get())
                        .load(imageUrl)
                        .into(holder.firstImage);
                break;
        }
    }
}
