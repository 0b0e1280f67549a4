/*
 * Runnable that shows the save-to-gallery success toast through a context held by a weak
 * reference; if the context has been collected, nothing is shown.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

import java.lang.ref.WeakReference;

/**
 * 保存到相册提示任务
 */
public final class SaveToGalleryTask implements Runnable {
    
    /** 执行类型 */
    public final int mode;
    public final WeakReference<Context> contextRef;

    /**
     * 构造函数
     *
     * @param contextRef 上下文弱引用
     * @param mode 执行类型
     */
    public SaveToGalleryTask(final WeakReference<Context> contextRef, int mode) {
        this.mode = mode;
        this.contextRef = contextRef;
    }

    /**
     * 执行保存成功Toast提示。
     */
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The mode value does not change the outcome: each branch resolves the context the
                // same way and shows the same success string.
                Context c = contextRef.get();
                if (c != null) {
                    ToastUtils.showToast(c.getString(R.string.save_to_gallery_success));
                }
                break;
            
            default:
                Context ctx = contextRef.get();
                if (ctx != null) {
                    ToastUtils.showToast(ctx.getString(R.string.save_to_gallery_success));
                }
                break;
        }
    }
}
