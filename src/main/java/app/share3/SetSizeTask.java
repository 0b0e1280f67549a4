/*
 * Runnable that sets the share dialog's imageContent width to one value and takes its height from
 * a separate base width times the ratio, so the two sides can scale independently.
 */
package app.share3;

import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

/**
 * 设置分享内容尺寸的任务类
 * 用于在分享预览中调整图片或内容的大小
 */
public final class SetSizeTask implements Runnable {
    public final int width;       // 目标宽度
    public final int baseWidth;   // 基准宽度
    public final float ratio;     // 宽高比
    public final ShareTopicDialog holder;  // 分享对话框实例

    public SetSizeTask(ShareTopicDialog holder, int width, int baseWidth, float ratio)
    {
        this.holder = holder;
        this.width = width;
        this.baseWidth = baseWidth;
        this.ratio = ratio;
    }

    /**
     * Example: width 500, baseWidth 400 and ratio 1.25 give a 500 by 500 view.
     */
    @Override
    public void run()
    {
        // 设置图片内容的宽度
        this.holder.imageContent.getLayoutParams().width = this.width;

        // 按比例设置图片内容的高度
        this.holder.imageContent.getLayoutParams().height = (int)(this.baseWidth * this.ratio);
    }
}
