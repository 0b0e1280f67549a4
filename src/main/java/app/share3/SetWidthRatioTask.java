/*
 * Runnable that sets the share dialog's imageContent width and derives its height from that same
 * width times the ratio, truncated to an int.
 */
package app.share3;

import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

/**
 * 设置分享内容宽高比的任务类
 * 用于调整分享预览中图片的宽度和按比例计算高度
 */
public final class SetWidthRatioTask implements Runnable {
    public final int width;          // 目标宽度
    public final float ratio;        // 高宽比（高度 = 宽度 * ratio）
    public final ShareTopicDialog holder;  // 分享对话框实例

    public SetWidthRatioTask(ShareTopicDialog holder, int width, float ratio) {
        this.holder = holder;
        this.width = width;
        this.ratio = ratio;
    }

    /**
     * Example: width 720 with ratio 0.75 sets the view to 720 by 540.
     */
    @Override
    public void run() {
        // 设置图片内容的宽度
        holder.imageContent.getLayoutParams().width = width;

        // 根据宽高比计算并设置图片内容的高度
        holder.imageContent.getLayoutParams().height = (int) (width * ratio);
    }
}
