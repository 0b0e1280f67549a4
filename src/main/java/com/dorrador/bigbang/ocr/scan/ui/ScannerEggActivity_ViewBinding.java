/*
 * Connects a scanner activity to its inflated layout. The constructor looks up each view by ID
 * under a source root, checks its type, and stores most of them in fields of the activity. It
 * gives every clickable view a debounced listener that forwards to the activity's single
 * onViewClicked handler. The clickable views are also kept in this object's own fields, because
 * the activity does not hold all of them and unbind needs them to detach listeners. Construction
 * must happen on the UI thread after the layout exists, and unbind undoes everything and may run
 * only once per binding.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphCardView;
import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView;
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import com.dorrador.bigbang.ocr.scan.ui.view.StringScrollPicker;

public class ScannerEggActivity_ViewBinding implements Unbinder {
    /**
     * Target of the binding; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public ScannerEggActivity activity;

    /**
     * Each field below holds a clickable view only so unbind can remove its listener; all 22 stay
     * non-null from construction until unbind.
     */
    public View flashlightView;
    public View thumbnailView;
    public View completedPicView;
    public View shootView;
    public View scanAlbumView;
    public View scanThumbnailView;
    public View backView;
    public View fileDetectionView;
    public View gridLineView;
    public View hdView;
    public View bottomBackView;
    public View iKnowView;
    public View cancelPhotoView;
    public View nextPageView;
    public View cropModeSelectView;
    public View rotateLeftView;
    public View rotateRightView;
    public View knowView;
    public View startRepairView;
    public View closeTipView;
    public View bankCardView;
    public View otherCardView;

    /**
     * Any required ID absent from source, or a view of the wrong class, makes construction throw
     * and leaves the activity partly bound, since earlier assignments have already happened. The
     * quoted strings name the field and method for that error.
     */
    @UiThread
    public ScannerEggActivity_ViewBinding(final ScannerEggActivity activity, View source) {
        this.activity = activity;
        // Display-only bindings find and cast in one call and get no listener.
        activity.viewFinder = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", PreviewView.class);
        activity.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", GridSurfaceView.class);
        // Click bindings take two steps: find the view, then cast it for the field. That way the
        // same View object serves the activity field, the held field and the listener.
        View iv_flashlight = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onViewClicked'");
        activity.ivFlashlight = Utils.castView(iv_flashlight, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
        flashlightView = iv_flashlight;
        // The debouncing listener drops a repeat tap that arrives in quick succession, so a double
        // tap reaches onViewClicked once. Every button shares this handler, so only the clicked
        // view's ID tells them apart.
        iv_flashlight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Same find, cast, store and listen pattern; tvPicCount and ivThumbnailNextLight just
        // below are display-only and get no listener.
        View iv_thumbnail = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail' and method 'onViewClicked'");
        activity.ivThumbnail = Utils.castView(iv_thumbnail, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        thumbnailView = iv_thumbnail;
        iv_thumbnail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.ivThumbnailNextLight = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_next_light, "field 'ivThumbnailNextLight'", ImageView.class);
        activity.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
        View rl_completed_pic = Utils.findRequiredView(source, R.id.rl_completed_pic, "field 'rlCompletedPic' and method 'onViewClicked'");
        // The cast result is kept only in a local, so the activity gets no field for this view.
        // The cast still requires the layout to declare a RelativeLayout under this ID.
        RelativeLayout completedPicLayout = Utils.castView(rl_completed_pic, R.id.rl_completed_pic, "field 'rlCompletedPic'", RelativeLayout.class);
        completedPicView = rl_completed_pic;
        rl_completed_pic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mHorizontalSelectedView = Utils.findRequiredViewAsType(source, R.id.view_month, "field 'mHorizontalSelectedView'", StringScrollPicker.class);
        View iv_shoot = Utils.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot' and method 'onViewClicked'");
        activity.ivShoot = Utils.castView(iv_shoot, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);
        shootView = iv_shoot;
        iv_shoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Both the album and the thumbnail controls must be NeumorphCardView, so changing the
        // layout to another type fails here at bind time.
        View ll_scan_album = Utils.findRequiredView(source, R.id.ll_scan_album, "field 'llScanAlbum' and method 'onViewClicked'");
        activity.llScanAlbum = Utils.castView(ll_scan_album, R.id.ll_scan_album, "field 'llScanAlbum'", NeumorphCardView.class);
        scanAlbumView = ll_scan_album;
        ll_scan_album.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // rlScanThumbnail is a different view from ivThumbnail above, with its own ID and held
        // field but the same handler.
        View rl_scan_thumbnail = Utils.findRequiredView(source, R.id.rl_scan_thumbnail, "field 'rlScanThumbnail' and method 'onViewClicked'");
        activity.rlScanThumbnail = Utils.castView(rl_scan_thumbnail, R.id.rl_scan_thumbnail, "field 'rlScanThumbnail'", NeumorphCardView.class);
        scanThumbnailView = rl_scan_thumbnail;
        rl_scan_thumbnail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // As with the completed-picture layout, only the type check applies here; the view is
        // reached afterwards through backView for listener removal.
        ImageView backImage = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View iv_file_detection = Utils.findRequiredView(source, R.id.iv_file_detection, "field 'ivFileDetection' and method 'onViewClicked'");
        activity.ivFileDetection = Utils.castView(iv_file_detection, R.id.iv_file_detection, "field 'ivFileDetection'", ImageView.class);
        fileDetectionView = iv_file_detection;
        iv_file_detection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // ivCardGuide and llBottomMenu are display-only, yet a missing ID still stops
        // construction.
        activity.ivCardGuide = Utils.findRequiredViewAsType(source, R.id.iv_card_guide, "field 'ivCardGuide'", ImageView.class);
        activity.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        View iv_grid_line = Utils.findRequiredView(source, R.id.iv_grid_line, "field 'ivGridLine' and method 'onViewClicked'");
        activity.ivGridLine = Utils.castView(iv_grid_line, R.id.iv_grid_line, "field 'ivGridLine'", ImageView.class);
        gridLineView = iv_grid_line;
        iv_grid_line.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Field name and ID differ here: the ID iv_hd fills the field cameraPxIv.
        View iv_hd = Utils.findRequiredView(source, R.id.iv_hd, "field 'cameraPxIv' and method 'onViewClicked'");
        activity.cameraPxIv = Utils.castView(iv_hd, R.id.iv_hd, "field 'cameraPxIv'", ImageView.class);
        hdView = iv_hd;
        iv_hd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBar'", FrameLayout.class);
        activity.groupCardTips = Utils.findRequiredViewAsType(source, R.id.card_tips_view_group, "field 'groupCardTips'", CardScanTextTipsView.class);
        activity.rvCardMenu = Utils.findRequiredViewAsType(source, R.id.rv_card_menu, "field 'rvCardMenu'", RecyclerView.class);
        activity.tvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'tvScanTips'", TextView.class);
        activity.hollowCardView = Utils.findRequiredViewAsType(source, R.id.hollow_card_view, "field 'hollowCardView'", HollowCardView.class);
        View iv_bottom_back = Utils.findRequiredView(source, R.id.iv_bottom_back, "field 'ivBottomBack' and method 'onViewClicked'");
        // Assigned without a cast, so the activity field takes the view as found. Among clickable
        // views stored on the activity, this is the only one that skips castView.
        activity.ivBottomBack = iv_bottom_back;
        bottomBackView = iv_bottom_back;
        iv_bottom_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.ivPreviewWhite = Utils.findRequiredViewAsType(source, R.id.iv_preview_white, "field 'ivPreviewWhite'", ImageView.class);
        View tv_i_know = Utils.findRequiredView(source, R.id.tv_i_know, "field 'tvIKnow' and method 'onViewClicked'");
        activity.tvIKnow = Utils.castView(tv_i_know, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
        iKnowView = tv_i_know;
        tv_i_know.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rlCardTips = Utils.findRequiredViewAsType(source, R.id.rl_card_tips, "field 'rlCardTips'", RelativeLayout.class);
        // ivPreview must be a FrameImageView in the layout; a plain ImageView under this ID fails
        // the cast and aborts binding.
        activity.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", FrameImageView.class);
        activity.ivA4PhotoNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_a4_photo_notice_arrow, "field 'ivA4PhotoNoticeArrow'", ImageView.class);
        activity.cropOriginPictureRootLayout = Utils.findRequiredViewAsType(source, R.id.crop_origin_picture_root_layout, "field 'cropOriginPictureRootLayout'", ConstraintLayout.class);
        activity.cropOriginPhotoView = Utils.findRequiredViewAsType(source, R.id.crop_origin_photo_view, "field 'cropOriginPhotoView'", CropImageView.class);
        // The ID btn_back fills the field described as tvCancelPhoto and is held as
        // cancelPhotoView. It is a separate view from iv_back and iv_bottom_back, each of which
        // has its own listener.
        View btn_back = Utils.findRequiredView(source, R.id.btn_back, "field 'tvCancelPhoto' and method 'onViewClicked'");
        ImgButton cancelPhotoButton = Utils.castView(btn_back, R.id.btn_back, "field 'tvCancelPhoto'", ImgButton.class);
        cancelPhotoView = btn_back;
        btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tv_next_page = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
        activity.tvNextPage = Utils.castView(tv_next_page, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
        nextPageView = tv_next_page;
        tv_next_page.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The album icon gets a type check only, with no listener and no field on either object.
        AppCompatImageView albumImage = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", AppCompatImageView.class);
        View tv_crop_mode_select = Utils.findRequiredView(source, R.id.tv_crop_mode_select, "field 'tvCropModeSelect' and method 'onViewClicked'");
        activity.tvCropModeSelect = Utils.castView(tv_crop_mode_select, R.id.tv_crop_mode_select, "field 'tvCropModeSelect'", TextView.class);
        cropModeSelectView = tv_crop_mode_select;
        tv_crop_mode_select.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The rotate buttons, like several views below, are cast into locals only; the activity
        // reacts to them solely through onViewClicked.
        View tv_rotate_left = Utils.findRequiredView(source, R.id.tv_rotate_left, "field 'tvRotateLeft' and method 'onViewClicked'");
        TextView rotateLeftText = Utils.castView(tv_rotate_left, R.id.tv_rotate_left, "field 'tvRotateLeft'", TextView.class);
        rotateLeftView = tv_rotate_left;
        tv_rotate_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tv_rotate_right = Utils.findRequiredView(source, R.id.tv_rotate_right, "field 'tvRotateRight' and method 'onViewClicked'");
        TextView rotateRightText = Utils.castView(tv_rotate_right, R.id.tv_rotate_right, "field 'tvRotateRight'", TextView.class);
        rotateRightView = tv_rotate_right;
        tv_rotate_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mSinglePhotoModeNoticeView = Utils.findRequiredViewAsType(source, R.id.single_photo_mode_notice_view, "field 'mSinglePhotoModeNoticeView'", RelativeLayout.class);
        // single_photo_know and tv_i_know are different views routed to the same handler, so only
        // the clicked view's ID separates them.
        View single_photo_know = Utils.findRequiredView(source, R.id.single_photo_know, "field 'tvKnow' and method 'onViewClicked'");
        TextView knowText = Utils.castView(single_photo_know, R.id.single_photo_know, "field 'tvKnow'", TextView.class);
        knowView = single_photo_know;
        single_photo_know.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvMoveCropPointNotice = Utils.findRequiredViewAsType(source, R.id.tv_move_crop_point_notice, "field 'tvMoveCropPointNotice'", TextView.class);
        activity.flStartRepair = Utils.findRequiredViewAsType(source, R.id.fl_start_repair, "field 'flStartRepair'", FrameLayout.class);
        // The container flStartRepair becomes an activity field, while the inner tv_start_repair
        // is only type-checked and given a listener.
        View tv_start_repair = Utils.findRequiredView(source, R.id.tv_start_repair, "field 'tvStartRepair' and method 'onViewClicked'");
        TextView startRepairText = Utils.castView(tv_start_repair, R.id.tv_start_repair, "field 'tvStartRepair'", TextView.class);
        startRepairView = tv_start_repair;
        tv_start_repair.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // rlCameraTip is a field for the activity; its close button iv_close_tip is type-checked
        // into a local and held here as closeTipView.
        activity.rlCameraTip = Utils.findRequiredViewAsType(source, R.id.rl_camera_tip, "field 'rlCameraTip'", RelativeLayout.class);
        View iv_close_tip = Utils.findRequiredView(source, R.id.iv_close_tip, "field 'ivCloseTip' and method 'onViewClicked'");
        ImageView closeTipImage = Utils.castView(iv_close_tip, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
        closeTipView = iv_close_tip;
        iv_close_tip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Method-only bindings get no cast and no activity field, just a listener, with the view
        // kept here for removal.
        View tv_bank_card = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'onViewClicked'");
        bankCardView = tv_bank_card;
        tv_bank_card.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tv_other_card = Utils.findRequiredView(source, R.id.tv_other_card, "method 'onViewClicked'");
        otherCardView = tv_other_card;
        tv_other_card.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    /**
     * Clears each of the 34 activity fields the constructor set, then detaches all 22 listeners
     * and drops each held view. After that, neither the activity nor this binding keeps views
     * alive past the layout. A subclass overriding this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ScannerEggActivity target = activity;
        // A second call finds activity already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop, so a failure part-way still marks the binding as spent.
        activity = null;

        // Keep this list in step with the constructor: a field bound there but not nulled here
        // would keep its view reachable from the activity.
        target.viewFinder = null;
        target.surfaceview = null;
        target.ivFlashlight = null;
        target.ivThumbnail = null;
        target.ivThumbnailNextLight = null;
        target.tvPicCount = null;
        target.mHorizontalSelectedView = null;
        target.ivShoot = null;
        target.llScanAlbum = null;
        target.rlScanThumbnail = null;
        target.ivFileDetection = null;
        target.ivCardGuide = null;
        target.llBottomMenu = null;
        target.ivGridLine = null;
        target.cameraPxIv = null;
        target.topBar = null;
        target.groupCardTips = null;
        target.rvCardMenu = null;
        target.tvScanTips = null;
        target.hollowCardView = null;
        target.ivBottomBack = null;
        target.ivPreviewWhite = null;
        target.tvIKnow = null;
        target.rlCardTips = null;
        target.ivPreview = null;
        target.ivA4PhotoNoticeArrow = null;
        target.cropOriginPictureRootLayout = null;
        target.cropOriginPhotoView = null;
        target.tvNextPage = null;
        target.tvCropModeSelect = null;
        target.mSinglePhotoModeNoticeView = null;
        target.tvMoveCropPointNotice = null;
        target.flStartRepair = null;
        target.rlCameraTip = null;

        // Removing the listener matters because each one captures the activity. Nulling only the
        // held field would leave the view pointing back at it.
        flashlightView.setOnClickListener(null);
        flashlightView = null;
        thumbnailView.setOnClickListener(null);
        thumbnailView = null;
        completedPicView.setOnClickListener(null);
        completedPicView = null;
        shootView.setOnClickListener(null);
        shootView = null;
        scanAlbumView.setOnClickListener(null);
        scanAlbumView = null;
        scanThumbnailView.setOnClickListener(null);
        scanThumbnailView = null;
        backView.setOnClickListener(null);
        backView = null;
        fileDetectionView.setOnClickListener(null);
        fileDetectionView = null;
        gridLineView.setOnClickListener(null);
        gridLineView = null;
        hdView.setOnClickListener(null);
        hdView = null;
        bottomBackView.setOnClickListener(null);
        bottomBackView = null;
        iKnowView.setOnClickListener(null);
        iKnowView = null;
        cancelPhotoView.setOnClickListener(null);
        cancelPhotoView = null;
        nextPageView.setOnClickListener(null);
        nextPageView = null;
        cropModeSelectView.setOnClickListener(null);
        cropModeSelectView = null;
        rotateLeftView.setOnClickListener(null);
        rotateLeftView = null;
        rotateRightView.setOnClickListener(null);
        rotateRightView = null;
        knowView.setOnClickListener(null);
        knowView = null;
        startRepairView.setOnClickListener(null);
        startRepairView = null;
        closeTipView.setOnClickListener(null);
        closeTipView = null;
        // The two method-only views are released the same way, completing the removals for all 22
        // held fields.
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        otherCardView.setOnClickListener(null);
        otherCardView = null;
    }
}
