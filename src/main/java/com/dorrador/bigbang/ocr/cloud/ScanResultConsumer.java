/*
 * RxJava consumer with three roles chosen by the type given at construction. Type 0 passes a
 * thumbnail RspMsg to CloudModule.onThumbnailResult. Type 1 adds each ScanFile's two share sizes
 * to a pair of AtomicLong totals. Any other type counts processed photos on a ScannerPresenter and
 * reports progress to the screen. Once every photo in the list is counted, it delivers the results
 * and posts a follow-up ScanTaskRunnable to the presenter's handler.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.Activity;
import android.os.Handler;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.presenter.ScanTaskRunnable;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

import app.log2.Logger;
import app.ui.view.PreviewView2;

public final class ScanResultConsumer implements Consumer {
    public final int type;
    public final Object first;
    public final Object second;

    public ScanResultConsumer(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        Activity activity;
        PreviewView2 view;
        RspMsg msg;
        switch (this.type) {
            case 0:
                msg = (RspMsg) value;
                CloudModule.onThumbnailResult((String) this.first, (DownloadListener) this.second, msg);
                break;
            // Called once per emitted file. first totals the share image size and second totals
            // the compressed size. addAndGet makes each addition atomic, so the totals stay exact
            // if files arrive on several threads.
            case 1:
                ScanFile scanned = (ScanFile) value;
                ((AtomicLong) this.first).addAndGet(scanned.getShareImgSize());
                ((AtomicLong) this.second).addAndGet(scanned.getShareCompressImgSize());
                break;
            default:
                ScanFile file = (ScanFile) value;
                ScannerPresenter presenter = (ScannerPresenter) this.first;
                // Both flags are cleared for every saved photo, before the completion check.
                presenter.singleShot = false;

                presenter.dealingPhotos = false;
                // Pre-increment, so dealNum is the count including this photo. For example, the
                // first photo of three gives dealNum 1 against total 3.
                int dealNum = ++presenter.saveCount;
                ArrayList list = (ArrayList) this.second;
                // Progress goes through runOnUiThread, because this consumer may run on a
                // background thread. The view must be a ScannerActivity, or the cast throws.
                if (presenter.view != null) {
                    view = (PreviewView2) presenter.view;
                    int total = list.size();
                    activity = (ScannerActivity) view;
                    activity.runOnUiThread(new UiActionRunnable(dealNum, total, 10, activity));
                }

                ArrayList resultFiles = presenter.resultFiles;
                Handler handler = presenter.handler;
                // A null list and an empty list both count as having no results.
                boolean hasResultFiles = resultFiles != null && resultFiles.size() != 0;
                if (!hasResultFiles) {
                    // The completion test is saveCount >= list size. With 3 photos it first passes
                    // on the third call, when saveCount becomes 3.
                    if (presenter.saveCount >= list.size()) {
                        if (presenter.view != null) {
                            IBaseView iBaseView = presenter.view;
                            ((ScannerActivity) (PreviewView2) iBaseView).onCardResult(resultFiles, null, null, "dealPhoto_3");
                            // Step 2 follows the empty-result delivery, and step 3 follows the
                            // normal delivery.
                            handler.post(new ScanTaskRunnable(presenter, list, 2));
                        }
                    }
                } else if (presenter.saveCount >= list.size()) {
                    if (presenter.view != null) {
                        // The creators finish in any order; sorting by the index each one set puts the
                        // pages back in the order picked.
                        Collections.sort(resultFiles, app.file.share.task.ScanFileIndexComparator.INSTANCE);
                        System.currentTimeMillis();
                        String tag = Logger.TAG;

                        // After sorting, the last file is the one with the highest index. Its
                        // stored coordinates and image are shown.
                        ScanFile scanFile = (ScanFile) resultFiles.get(resultFiles.size() - 1);
                        String coords = scanFile.getCoords();
                        // The coordinates are stored as JSON and parsed here into a PointList.
                        PointList pointList = JsonUtils.gson.fromJson(coords, PointList.class);
                        PreviewView2 resultView = (PreviewView2) presenter.view;
                        long folderTime = scanFile.getCreateTime();
                        String fileName = scanFile.getFileName();

                        // The path is root dir, "/", create time, "/photo/", file name. A root of
                        // /r, create time 1700 and name a.jpg give /r/1700/photo/a.jpg.
                        String imagePath = new StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(folderTime).append("/photo/").append(fileName).toString();
                        ((ScannerActivity) resultView).onCardResult(resultFiles, imagePath, pointList, "dealPhoto_2");
                        handler.post(new ScanTaskRunnable(presenter, list, 3));
                    }
                }
        }
    }
}
