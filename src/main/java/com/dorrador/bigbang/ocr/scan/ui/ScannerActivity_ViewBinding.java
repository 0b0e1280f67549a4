/*
 * Wires the scanner screen's layout into a ScannerActivity. The constructor looks up each view by
 * id in source, casts it where a concrete type is needed, and stores it in the activity's fields.
 * Sixteen of those views also get a debounced click listener that forwards every click to the
 * activity's onViewClicked. The clickable views are kept in this object's own fields as well,
 * because unbind needs them to detach the listeners after the activity's fields have been nulled.
 * The constructor runs on the UI thread, and unbind may be called once; a second call throws.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorrador.bigbang.ocr.common.ui.views.ReboundHScrollView;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView;
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar;
import com.dorrador.bigbang.ocr.scan.ui.view.DocClassificationView;
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView;

/**
 *  实现了一个ViewBinding类，用于将布局文件中的控件与Java代码中的变量绑定起来，方便在代码中调用这些控件。
 */
public class ScannerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public ScannerActivity target;
    /**
     * Each of these sixteen fields holds a view that got a click listener in the constructor. They
     * are kept only so unbind can remove those listeners, since the activity's matching fields are
     * already cleared by then.
     */
    public View flashlightView;
    public View counterView;
    public View thumbnailView;
    public View completedPicView;
    public View shootView;
    public View albumView;
    public View pdfView;
    public View rightAlbumView;
    public View rightFlipCameraView;
    public View backView;
    public View fileDetectionView;
    public View gridLineView;
    public View hdView;
    public View bottomBackView;
    public View iKnowView;
    public View scannerConfigView;

    /**
     * Every lookup here is a required one. If an id is missing from source, ButterKnife throws
     * IllegalStateException with the description string, such as "field 'rootCl'", in its message.
     * castView and findRequiredViewAsType throw the same way when the view is not of the expected
     * class. The calls have no rollback, so a failure midway leaves the earlier fields of target
     * already set.
     */
    @UiThread
    public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
        // Kept so unbind can reach the activity's fields later. The listeners below use the
        // parameter directly instead.
        this.target = target;
        target.rootCl = Utils.findRequiredViewAsType(source, R.id.rootCl, "field 'rootCl'", ConstraintLayout.class);
        target.viewFinder = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", PreviewView.class);
        target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", GridSurfaceView.class);
        // A view that also takes clicks is fetched untyped first and then cast separately. That
        // way one reference fills the typed field and is also kept here for unbind. The
        // description names both the field and the handler so the error text covers both.
        View flashlight = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onViewClicked'");
        target.ivFlashlight = Utils.castView(flashlight, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);// 开启手电筒的视图
        this.flashlightView = flashlight;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onViewClicked once. The listener captures the
        // constructor's target parameter, not this.target, so it keeps the activity reachable from
        // the view until unbind removes it.
        flashlight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to this one handler and passes itself as the
                // argument. onViewClicked therefore has to tell the sources apart by the view it
                // receives, and a new clickable view needs handling there too.
                target.onViewClicked(v);
            }
        });
        View counter = Utils.findRequiredView(source, R.id.iv_counter, "field 'ivCounter' and method 'onViewClicked'");
        target.ivCounter = Utils.castView(counter, R.id.iv_counter, "field 'ivCounter'", ImageView.class);
        this.counterView = counter;
        counter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View thumbnail = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail' and method 'onViewClicked'");
        target.ivThumbnail = Utils.castView(thumbnail, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        this.thumbnailView = thumbnail;
        thumbnail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for display only with no listener attached, so unbind only has to null the field.
        target.ivThumbnailNextLight = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_next_light, "field 'ivThumbnailNextLight'", ImageView.class);
        target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
        View completedPic = Utils.findRequiredView(source, R.id.rl_completed_pic, "field 'rlCompletedPic' and method 'onViewClicked'");
        target.rlCompletedPic = Utils.castView(completedPic, R.id.rl_completed_pic, "field 'rlCompletedPic'", FrameLayout.class);
        this.completedPicView = completedPic;
        completedPic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHorizontalSelectedView = Utils.findRequiredViewAsType(source, R.id.view_month, "field 'mHorizontalSelectedView'", CustomMenuBar.class);
        View shoot = Utils.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot' and method 'onViewClicked'");
        target.ivShoot = Utils.castView(shoot, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);// 拍摄按钮视图
        this.shootView = shoot;
        shoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookup goes by the id alone. The field name inside the description string is used
        // only in the exception message.
        View album = Utils.findRequiredView(source, R.id.tv_album, "field 'llScanAlbum' and method 'onViewClicked'");
        // Stored as a plain View with no cast, so any widget class the layout uses for this id is
        // accepted. The same holds for the pdf, right-side, bottom-back and specification views
        // below.
        target.llScanAlbum = album;// 进入相册的视图
        this.albumView = album;
        album.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View pdf = Utils.findRequiredView(source, R.id.tv_pdf, "field 'llScanPdf' and method 'onViewClicked'");
        target.llScanPdf = pdf;
        this.pdfView = pdf;
        pdf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rightAlbum = Utils.findRequiredView(source, R.id.right_album, "field 'rightAlbum' and method 'onViewClicked'");
        target.rightAlbum = rightAlbum;// 右边的进入相册的入口
        this.rightAlbumView = rightAlbum;
        rightAlbum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rightFlipCamera = Utils.findRequiredView(source, R.id.right_flip_camera, "field 'rightFlipCamera' and method 'onViewClicked'");
        target.rightFlipCamera = rightFlipCamera;// 摄像的的切换视图
        this.rightFlipCameraView = rightFlipCamera;
        rightFlipCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);// 返回按钮视图
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View fileDetection = Utils.findRequiredView(source, R.id.iv_file_detection, "field 'ivFileDetection' and method 'onViewClicked'");
        target.ivFileDetection = Utils.castView(fileDetection, R.id.iv_file_detection, "field 'ivFileDetection'", ImageView.class);
        this.fileDetectionView = fileDetection;
        fileDetection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCardGuide = Utils.findRequiredViewAsType(source, R.id.iv_card_guide, "field 'ivCardGuide'", ImageView.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);// 底部视图的菜单的栏
        View gridLine = Utils.findRequiredView(source, R.id.iv_grid_line, "field 'ivGridLine' and method 'onViewClicked'");
        target.ivGridLine = Utils.castView(gridLine, R.id.iv_grid_line, "field 'ivGridLine'", ImageView.class);// 设置是否出现参考线的开关
        this.gridLineView = gridLine;
        gridLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and the field name differ here. The view still gets the same debounced listener
        // and reaches onViewClicked like the others.
        View hd = Utils.findRequiredView(source, R.id.iv_hd, "field 'cameraPxIv' and method 'onViewClicked'");
        target.cameraPxIv = Utils.castView(hd, R.id.iv_hd, "field 'cameraPxIv'", ImageView.class);
        this.hdView = hd;
        hd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBar'", FrameLayout.class);
        target.groupCardTips = Utils.findRequiredViewAsType(source, R.id.card_tips_view_group, "field 'groupCardTips'", CardScanTextTipsView.class);
        target.rvCardMenu = Utils.findRequiredViewAsType(source, R.id.rv_card_menu, "field 'rvCardMenu'", RecyclerView.class);// 证件拍摄菜单
        target.rvSpecificationMenu = Utils.findRequiredViewAsType(source, R.id.rv_specification_menu, "field 'rvSpecificationMenu'", RecyclerView.class);
        target.tvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'tvScanTips'", TextView.class);
        target.tvScanTips2 = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips_2, "field 'tvScanTips2'", TextView.class);
        target.hollowCardView = Utils.findRequiredViewAsType(source, R.id.hollow_card_view,  "field 'hollowCardView'", HollowCardView.class);
        View bottomBack = Utils.findRequiredView(source, R.id.iv_bottom_back, "field 'ivBottomBack' and method 'onViewClicked'");
        target.ivBottomBack = bottomBack;
        this.bottomBackView = bottomBack;// 底部返回按钮
        bottomBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPreviewWhite = Utils.findRequiredViewAsType(source, R.id.iv_preview_white, "field 'ivPreviewWhite'", ImageView.class);
        View iKnow = Utils.findRequiredView(source, R.id.tv_i_know, "field 'tvIKnow' and method 'onViewClicked'");
        target.tvIKnow = Utils.castView(iKnow, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
        this.iKnowView = iKnow;
        iKnow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlCardTips = Utils.findRequiredViewAsType(source, R.id.rl_card_tips, "field 'rlCardTips'", RelativeLayout.class);
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", FrameImageView.class);
        target.iv_docClassification = Utils.findRequiredViewAsType(source, R.id.iv_doc_classification, "field 'iv_docClassification'", DocClassificationView.class);
        target.ivA4PhotoNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_a4_photo_notice_arrow, "field 'ivA4PhotoNoticeArrow'", ImageView.class);
        target.reboundHScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_refresh, "field 'reboundHScrollView'", ReboundHScrollView.class);
        // Unlike its neighbours, this view is looked up without a type check, so any View class
        // fills the field.
        target.specificationView = Utils.findRequiredView(source, R.id.specification_refresh, "field 'specificationView'");
        target.cropSingleView = Utils.findRequiredViewAsType(source, R.id.crop_origin_picture_root_layout, "field 'cropSingleView'", CropSingleView.class);// 裁切文件或是证件的视图
        target.mCommonGuideView = Utils.findRequiredViewAsType(source, R.id.oral_correction_dialog_view, "field 'mCommonGuideView'", CommonGuideView.class);
        target.mOralCorrectTipView = Utils.findRequiredViewAsType(source, R.id.oral_correction_tip, "field 'mOralCorrectTipView'", TextView.class);
        target.mOralCorrectNoticeView = Utils.findRequiredViewAsType(source, R.id.oral_correction_notice, "field 'mOralCorrectNoticeView'", TextView.class);
        target.mCountDowntNoticeView = Utils.findRequiredViewAsType(source, R.id.count_down_notice, "field 'mCountDowntNoticeView'", TextView.class);
        // Two tab layouts of the same class are bound from two different ids. Each needs its own
        // field and its own entry in unbind.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mode_select_tablayout, "field 'tabLayout'", CommonTabLayout.class);// 选择拍摄模式的icon
        target.officeTabLayout = Utils.findRequiredViewAsType(source, R.id.office_select_tablayout, "field 'officeTabLayout'", CommonTabLayout.class);
        target.mLanguageSelectView = Utils.findRequiredViewAsType(source, R.id.language_select_view, "field 'mLanguageSelectView'", LanguageSelectView.class);
        target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", ImageView.class);// 点击对焦后，对焦框的的视图
        // Last clickable view in the constructor. Its listener is also the last one removed in
        // unbind.
        View scannerConfig = Utils.findRequiredView(source, R.id.scannerConfig, "field 'mScannerConfig' and method 'onViewClicked'");
        target.mScannerConfig = Utils.castView(scannerConfig, R.id.scannerConfig, "field 'mScannerConfig'", ImageView.class);// 设置按钮视图
        this.scannerConfigView = scannerConfig;
        scannerConfig.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * this.target is cleared before anything else. A second call then finds null and throws
     * IllegalStateException instead of working on fields that are already null.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        ScannerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every field the constructor assigned on the activity, so it drops its view
        // references. A field added in the constructor must also be added here, or it stays set
        // after unbind.
        target.rootCl = null;
        target.viewFinder = null;
        target.surfaceview = null;
        target.ivFlashlight = null;
        target.ivCounter = null;
        target.ivThumbnail = null;
        target.ivThumbnailNextLight = null;
        target.tvPicCount = null;
        target.rlCompletedPic = null;
        target.mHorizontalSelectedView = null;
        target.ivShoot = null;
        target.llScanAlbum = null;
        target.llScanPdf = null;
        target.rightAlbum = null;
        target.rightFlipCamera = null;
        target.ivBack = null;
        target.ivFileDetection = null;
        target.ivCardGuide = null;
        target.llBottomMenu = null;
        target.ivGridLine = null;
        target.cameraPxIv = null;
        target.topBar = null;
        target.groupCardTips = null;
        target.rvCardMenu = null;
        target.rvSpecificationMenu = null;
        target.tvScanTips = null;
        target.tvScanTips2 = null;
        target.hollowCardView = null;
        target.ivBottomBack = null;
        target.ivPreviewWhite = null;
        target.tvIKnow = null;
        target.rlCardTips = null;
        target.ivPreview = null;
        target.iv_docClassification = null;
        target.ivA4PhotoNoticeArrow = null;
        target.reboundHScrollView = null;
        target.specificationView = null;
        target.cropSingleView = null;
        target.mCommonGuideView = null;
        target.mOralCorrectTipView = null;
        target.mOralCorrectNoticeView = null;
        target.mCountDowntNoticeView = null;
        target.tabLayout = null;
        target.officeTabLayout = null;
        target.mLanguageSelectView = null;
        target.mFocusView = null;
        target.mScannerConfig = null;
        // Listeners are removed through the views kept in this object, because the activity's
        // fields are already null at this point. Removing each listener cuts the view-to-activity
        // link held by the target it captured.
        this.flashlightView.setOnClickListener(null);
        // Nulling this object's copy after detaching means that once unbind finishes, neither the
        // activity nor this binding holds any of the views.
        this.flashlightView = null;
        this.counterView.setOnClickListener(null);
        this.counterView = null;
        this.thumbnailView.setOnClickListener(null);
        this.thumbnailView = null;
        this.completedPicView.setOnClickListener(null);
        this.completedPicView = null;
        this.shootView.setOnClickListener(null);
        this.shootView = null;
        this.albumView.setOnClickListener(null);
        this.albumView = null;
        this.pdfView.setOnClickListener(null);
        this.pdfView = null;
        this.rightAlbumView.setOnClickListener(null);
        this.rightAlbumView = null;
        this.rightFlipCameraView.setOnClickListener(null);
        this.rightFlipCameraView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.fileDetectionView.setOnClickListener(null);
        this.fileDetectionView = null;
        this.gridLineView.setOnClickListener(null);
        this.gridLineView = null;
        this.hdView.setOnClickListener(null);
        this.hdView = null;
        this.bottomBackView.setOnClickListener(null);
        this.bottomBackView = null;
        this.iKnowView.setOnClickListener(null);
        this.iKnowView = null;
        // Every view stored in the constructor needs a matching pair here. A missing pair leaves
        // its listener, and with it the activity, attached to that view.
        this.scannerConfigView.setOnClickListener(null);
        this.scannerConfigView = null;
    }
}
