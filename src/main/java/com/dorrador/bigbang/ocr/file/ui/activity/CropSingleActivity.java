/*
 * Single-page crop screen. initData reads a ScanFile from the "path_data" extra, decodes its photo
 * and loads it through Glide into a CropImageView target together with the stored crop points. The
 * select-all button toggles the ScanFile between a full-image crop and its stored initial
 * coordinates; either way the chosen corners are written back into the ScanFile as PointList JSON.
 * The finish button posts a CropSinglePresenter CropBitmapsTask to the heavy-work thread behind a
 * loading dialog. finishWithResult hands the ScanFile back to the caller under the same extra key.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.xiaojinzi.component.anno.RouterAnno;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.scanutil.CacheKeyProvider;
import app.thread.HeavyworkThreadHolder;
import app.countdown.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.file.api.FilePaths;
import app.file.api.PresetPoints;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import app.ocr.core.base.file.ui.activity.CropImageTarget;
import app.ocr.core.base.file.ui.activity.CropMoveListener;
import app.ocr.core.base.file.ui.activity.HideLoadingRunnable;
import app.ocr.core.base.file.ui.activity.ShowLoadingRunnable;
import app.ocr.core.base.file.ui.contract.ICropSingleView;
import app.ocr.core.base.file.ui.presenter.CropBitmapsTask;
import app.ocr.core.base.file.ui.presenter.CropSinglePresenter;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * 单页裁边
 */
@Deprecated
@RouterAnno(
        path = "crop_list_activity",
        desc = "详情界面"
)
public class CropSingleActivity extends BaseMvpActivity<CropSinglePresenter> implements ICropSingleView {

    @BindView(R2.id.iv_content)
    public CropImageView ivContent;
    @BindView(R2.id.doc_edit_select_all)
    public TextView docEditSelectAll;
    /**
     * Used to read cropCoords and coords as PointList.
     */
    public Gson gson = new Gson();
    /**
     * Set in initData from the intent, changed by the select-all toggle and saveCropPoints, and
     * returned by finishWithResult; the click handlers read it without a prior null check.
     */
    public ScanFile scanFile;
    public LoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            //拿取图片以及切割信息
            scanFile = intent.getParcelableExtra("path_data");
            // Gson returns null for a null cropCoords string, so CropImageTarget can receive a
            // null PointList.
            final PointList crop = gson.fromJson(scanFile.getCropCoords(), PointList.class);
            Bitmap bitmap = BitmapDecoder.INSTANCE.decodeSampledBitmap(FilePaths.photoPath(scanFile));
            // Loaded at original size so it is not scaled down to the view. The signature is the
            // stored Glide cache key.
            RequestBuilder<Drawable> originBuilder = Glide.with(this)
                    .asDrawable()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .load(bitmap)
                    .signature(new ObjectKey(CacheKeyProvider.getCurrentKey()));
            //用Glide加载图片，加载完成后按切割信息处理
            originBuilder.into(new CropImageTarget(this, crop));
        }
    }

    @Override
    public void initListener() {
        presenter = new CropSinglePresenter();
    }

    @Override
    public void initView() {
        dialog = new LoadingDialog.Builder(this)
                .create();

        ivContent.setMoveListener(new CropMoveListener(this));
    }

    /**
     * Reads the view's current corners in full-image coordinates, wraps them in a PointList and
     * stores its JSON in scanFile's cropCoords, overwriting any earlier value; scanFile must be
     * non-null.
     */
    public final void saveCropPoints(CropImageView cropView) {
        Point[] cropPointArr = cropView.getFullImgCropPoints();
        PointList info = new PointList();
        info.setPoints(cropPointArr);
        String json = new Gson().toJson(info);
        scanFile.setCropCoords(json);
    }

    @OnClick({R2.id.back, R2.id.doc_edit_select_all, R2.id.doc_edit_finish, R2.id.doc_edit_view_pager})
    public void onViewClicked(View view) {
        int vId = view.getId();
        // Runs after reading the id but before any branch, so a click rejected by ClickUtils
        // changes neither the button style nor scanFile.
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        if (vId == R.id.back) {
            finish();
        } else if (vId == R.id.doc_edit_select_all) {
            // 点击全选
            if (scanFile.isAutoSelected()) {
                //1.切换按钮为“自动”样式
                docEditSelectAll.setText(getString(R.string.select_auto));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_edit_tab_auto);
                // The drawable goes in the top slot, placing the icon above the label; null slots
                // clear any other compound drawables.
                docEditSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawable, null, null);

                //2.裁剪配置全图选择
                if (ivContent != null) {
                    // setFullImgCrop must come before saveCropPoints, because the save reads the
                    // corners currently set on the view.
                    ivContent.setFullImgCrop();
                    saveCropPoints(ivContent);
                }
            } else {
                //1.切换按钮为“全选”样式
                docEditSelectAll.setText(getString(R.string.select_all));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.svg_edit_tab_all_select);
                docEditSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawable, null, null);

                //2.裁剪配置初始坐标 或 全图选择
                if (scanFile != null) {
                    if (!TextUtils.isEmpty(scanFile.getCoords())) {
                        // Assumes coords parses to a PointList; getPoints may still return null,
                        // which the next check handles.
                        Point[] cropPoints = gson.fromJson(scanFile.getCoords(), PointList.class).getPoints();

                        // Arrays.equals compares element by element with Point.equals, so
                        // coordinates equal to PresetPoints.DEFAULT_POINTS count as having no
                        // usable initial crop, even when stored as a separate array, and the
                        // full-image branch runs instead.
                        if (cropPoints != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, cropPoints)) {
                            //获取到JSON数据，并且该图片并非全图裁剪，进行配置
                            if (ivContent != null) {
                                ivContent.setCropPoints(cropPoints);
                                // Copies the raw coords string instead of reading back from the
                                // view, so cropCoords becomes textually identical to coords.
                                scanFile.setCropCoords(scanFile.getCoords());
                            }

                        } else {
                            //无有效初始坐标，进行全图配置
                            if (ivContent != null) {
                                ivContent.setFullImgCrop();
                                saveCropPoints(ivContent);
                            }
                        }
                    } else {
                        //无初始坐标，进行全图配置
                        if (ivContent != null) {
                            ivContent.setFullImgCrop();
                            saveCropPoints(ivContent);
                        }
                    }
                }
            }
            // Flipped last, so the branch above acts on the state from before the click: true
            // leads to the full image, false to the stored coords.
            scanFile.setAutoSelected(!scanFile.isAutoSelected());
        } else if (vId == R.id.doc_edit_finish) {
            // Cropping does not run here. A CropBitmapsTask is posted to the heavy-work thread instead.
            CropSinglePresenter presenter = this.presenter;
            // Presenter and scanFile are read into locals first; with a null scanFile the click is
            // logged and ignored without showing the loader.
            ScanFile scanFiles = scanFile;

            if (scanFiles == null) {
                LogUtils.log(6, "cropBitmaps: cropBitmaps fail scanPictures == null ");
                return;
            }
            presenter.view.showLoading();

            // The task is kept on the presenter and posted to HeavyworkThreadHolder's handler, so
            // cropping runs off the UI thread.
            presenter.cropTask = new CropBitmapsTask(presenter, scanFiles);
            HeavyworkThreadHolder.getHandler().post(presenter.cropTask);
        }
    }

    @Override
    public void finishWithResult(ScanFile scanFile) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("path_data", this.scanFile);
        intent.putExtras(bundle);
        setResult(0, intent);
        finish();
    }


    @Override
    public void showLoading() {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so showLoading and hideLoading can be called from a background thread.
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new HideLoadingRunnable(this));
    }
}
