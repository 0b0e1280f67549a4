/*
 * Runs one of several follow-up steps for the color-adjust screen, chosen by the type code given
 * at construction. Each case reads the ColorAdjustPresenter's view and casts it to
 * ColorAdjustActivity or FolderView. Cases 0, 1 and 5 hide the loading indicator and post activity
 * action 5 to the UI thread, and cases 1 and 5 also clear the presenter's isCaching flag. Case 2
 * deletes the current page and moves to a neighbour. Case 3 clears every transformation model,
 * case 4 refreshes the adapter and schedules activity action 3, and the default case makes the
 * screen editable again. Every case except 2 and 3 does nothing when the view is null.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActionRunnable;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

import java.util.ArrayList;
import java.util.Collection;

import app.fileview.FolderView;
import app.transform.TransformationModel;
import presenter.BasePresenter;

public final class ColorAdjustRunnable implements Runnable {

    /**
     * Presenter whose view and fields each case reads or changes.
     */
    public final ColorAdjustPresenter presenter;
    /**
     * Chooses the case in run; 0 to 5 have their own branch, and any other value falls to the
     * default case.
     */
    public final int type;

    public ColorAdjustRunnable(ColorAdjustPresenter colorAdjustPresenter, int i) {
        this.type = i;
        this.presenter = colorAdjustPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                BasePresenter basePresenter = this.presenter;
                IBaseView view = basePresenter.view;
                if (view != null) {
                    ((FolderView) view).hideLoading();
                    // The view is re-read from the presenter and cast to the activity so action 5
                    // can be posted on its UI thread after loading is hidden.
                    ColorAdjustActivity errorActivity = (ColorAdjustActivity) basePresenter.view;
                    errorActivity.runOnUiThread(new ColorAdjustActionRunnable(errorActivity, 5));
                    return;
                }
                return;
            case 1:
                ColorAdjustPresenter colorAdjustPresenter = this.presenter;
                IBaseView view2 = colorAdjustPresenter.view;
                if (view2 != null) {
                    // Cases 1 and 5 do the same work: clear isCaching, post action 5, then hide
                    // loading, which is a different order from case 0.
                    colorAdjustPresenter.isCaching = false;
                    ColorAdjustActivity cachedActivity = (ColorAdjustActivity) view2;
                    cachedActivity.runOnUiThread(new ColorAdjustActionRunnable(cachedActivity, 5));
                    ((FolderView) colorAdjustPresenter.view).hideLoading();
                    return;
                }
                return;
            case 2:
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) this.presenter.view;
                // removedPosition is the page being deleted; nothing happens unless the activity
                // reports it as valid and the adapter exists.
                int removedPosition = colorAdjustActivity.getCurrentPosition();
                if (colorAdjustActivity.isValidPosition(removedPosition)) {
                    ColorAdjustAdapter colorAdjustAdapter = colorAdjustActivity.colorAdapter;
                    if (colorAdjustAdapter != null) {
                        int itemCount = colorAdjustAdapter.getItemCount();
                        // The position is set before the removal. For example, with 5 items,
                        // removing index 4 (the last) points to 3; removing index 1 keeps 1, which
                        // then holds the next item.
                        if (removedPosition == itemCount - 1) {
                            colorAdjustActivity.currentPosition = itemCount - 2;
                        } else {
                            colorAdjustActivity.currentPosition = removedPosition;
                        }
                        ColorAdjustAdapter colorAdjustAdapter2 = colorAdjustActivity.colorAdapter;
                        ArrayList arrayList = colorAdjustAdapter2.items;
                        if (arrayList != null) {
                            // The adapter row and scanFiles entry are removed at the same index so
                            // both lists stay aligned. notifyItemRangeChanged rebinds all
                            // remaining rows so their positions refresh.
                            arrayList.remove(arrayList.get(removedPosition));
                            colorAdjustAdapter2.notifyItemRemoved(removedPosition);
                            colorAdjustAdapter2.notifyItemRangeChanged(0, colorAdjustAdapter2.items.size());
                        }
                        colorAdjustActivity.scanFiles.remove(removedPosition);
                        colorAdjustActivity.refreshItems();
                        // The position is worked out again from the count after refreshItems. For
                        // example, removing index 4 of 5 gives a count of 4, so 4 is not below 4
                        // and the position becomes 3. Removing the only item gives a count of 0
                        // and a position of -1.
                        int itemCount2 = colorAdjustActivity.colorAdapter.getItemCount();
                        if (removedPosition < itemCount2) {
                            colorAdjustActivity.currentPosition = removedPosition;
                        } else {
                            colorAdjustActivity.currentPosition = itemCount2 - 1;
                        }
                        colorAdjustActivity.updatePageState(colorAdjustActivity.currentPosition);
                        // The filter is applied only when the new page exists and its apply-color
                        // status is 0. The page's own color, its index and the activity's
                        // batchApply flag are passed along. With position -1 the first check skips
                        // this step.
                        if (colorAdjustActivity.currentPosition >= 0 && colorAdjustActivity.scanFiles.size() > colorAdjustActivity.currentPosition && colorAdjustActivity.scanFiles.get(colorAdjustActivity.currentPosition) != null && ((ScanFile) colorAdjustActivity.scanFiles.get(colorAdjustActivity.currentPosition)).getApplyColorStatus() == 0) {
                            ((ColorAdjustPresenter) colorAdjustActivity.presenter).applyColorFilter(((ScanFile) colorAdjustActivity.scanFiles.get(colorAdjustActivity.currentPosition)).getColor(), (ScanFile) colorAdjustActivity.scanFiles.get(colorAdjustActivity.currentPosition), colorAdjustActivity.currentPosition, null, colorAdjustActivity.batchApply, false);
                        }
                        // Runs whatever the filter step did, so the batch check reflects the new
                        // page count.
                        colorAdjustActivity.updateBatchCheckVisibility();
                    }
                }
                return;
            case 3:
                // Clears each TransformationModel held in the presenter's fileProcessors map.
                for (TransformationModel transformationModel : (Collection<TransformationModel>) this.presenter.fileProcessors.values()) {
                    transformationModel.clearAll();
                }
                return;
            case 4:
                BasePresenter basePresenter2 = this.presenter;
                IBaseView view3 = basePresenter2.view;
                if (view3 != null) {
                    ((FolderView) view3).hideLoading();
                    ColorAdjustActivity colorAdjustActivity2 = (ColorAdjustActivity) basePresenter2.view;
                    // The adapter is refreshed only when scanFiles is set, and action 3 runs 100
                    // ms later on the activity's handler.
                    if (colorAdjustActivity2.scanFiles != null) {
                        colorAdjustActivity2.colorAdapter.notifyDataSetChanged();
                        colorAdjustActivity2.handler.postDelayed(new ColorAdjustActionRunnable(colorAdjustActivity2, 3), 100L);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ColorAdjustPresenter colorAdjustPresenter2 = this.presenter;
                IBaseView view4 = colorAdjustPresenter2.view;
                if (view4 != null) {
                    colorAdjustPresenter2.isCaching = false;
                    ColorAdjustActivity cachedActivity2 = (ColorAdjustActivity) view4;
                    cachedActivity2.runOnUiThread(new ColorAdjustActionRunnable(cachedActivity2, 5));
                    ((FolderView) colorAdjustPresenter2.view).hideLoading();
                    return;
                }
                return;
            default:
                // Fallback for any unlisted type: it only turns editing back on, and only while a
                // view is attached.
                IBaseView view5 = this.presenter.view;
                if (view5 != null) {
                    ((ColorAdjustActivity) view5).setEditable(true);
                    return;
                }
                return;
        }
    }
}
