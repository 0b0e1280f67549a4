/*
 * Pairs a target object with an integer kind. When run, it performs one UI step picked by kind:
 * hiding an input loading indicator, showing the download dialog, taking focus off a slide table
 * editor, scrolling a list to the top, or blurring the active element of a table web view.
 * Instances share no state, and the caller must pass a target of the type that kind expects.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.resource.R;

import app.folder.TaskHandler;

/** 按 kind 执行不同的界面动作. */
public final class FolderDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FolderDispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The type of target must match kind: 0 expects FolderClassifyCallback, 1
        // TaskHandler, 2 FolderPresenter, 3 RecyclerView. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((FolderClassifyCallback) target).fragment.hideInputLoading();
                break;
            case 1:
                final FolderClassifyFragment fragment = (FolderClassifyFragment) ((TaskHandler) target).secondary;
                // The message is set before show, so the dialog appears with the downloading text
                // already in place.
                FolderClassifyFragment.getDownloadLoading(fragment).setMessage(AppUtils2.getStringRes(R.string.download_ing));
                FolderClassifyFragment.getDownloadLoading(fragment).show();
                break;
            case 2:
                final SlideTableResultItem slideTableResultItem = (SlideTableResultItem) ((FolderPresenter) target).owner;
                slideTableResultItem.postFocusChange(true);
                slideTableResultItem.blurEditor();
                break;
            case 3:
                ((RecyclerView) target).scrollToPosition(0);
                break;
            // Any kind outside 0 to 3, including negatives, lands here and treats target as a
            // TableRecognitionItem. The null callback discards the script's result.
            default:
                ((TableRecognitionItem) target).tableWebView.evaluateJavascript("javascript:blurActive()", null);
        }
    }
}
