/*
 * Connects PhotoTranslateActivity's view fields to the views of its inflated layout and routes
 * clicks from eight of those views to the activity's onClick. The constructor looks up each view
 * by resource id under the given root and stores it in the matching activity field. For each
 * clickable view it also keeps the view in this binding and attaches a debouncing listener that
 * forwards to onClick. unbind may run only once; it nulls the activity fields and removes the
 * listeners, and it relies on the constructor having filled every binding field.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;

public class PhotoTranslateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that bindings were
     * already cleared.
     */
    public PhotoTranslateActivity target;
    /**
     * Each of these holds a view that received a click listener, including two with no activity
     * field, so unbind can find them and detach the listener.
     */
    public View viewCropRotate;
    public View viewBack;
    public View viewResize;
    public View viewTranslate;
    public View viewErrorTipBtn;
    public View viewOriginPhoto;
    public View viewBottomBarEdit;
    public View viewExportFile;

    @UiThread
    public PhotoTranslateActivity_ViewBinding(final PhotoTranslateActivity photoTranslateActivity, View view) {
        this.target = photoTranslateActivity;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // layout or the view is of another type; the quoted text only names the member in that
        // message.
        photoTranslateActivity.mContainer = Utils.findRequiredViewAsType(view, R.id.photoview_zoom_layout, "field 'mContainer'", PhotoviewZoomFrameLayout.class);
        // A single lookup supplies both the mCropBtn field and the click source, so the two always
        // refer to the same view.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.tv_crop_rotate, "field 'mCropBtn' and method 'onClick'");
        photoTranslateActivity.mCropBtn = viewFindRequiredView;
        this.viewCropRotate = viewFindRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive before a reset it posts to the main
        // thread has run, so a rapid double tap reaches onClick once.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All eight listeners call the same onClick with the clicked view, so that method
                // has to branch on which view it receives.
                photoTranslateActivity.onClick(view2);
            }
        });
        View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.btn_back, "field 'mBack' and method 'onClick'");
        photoTranslateActivity.mBack = viewFindRequiredView2;
        this.viewBack = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        View viewFindRequiredView3 = Utils.findRequiredView(view, R.id.re_resize, "field 'mResize' and method 'onClick'");
        photoTranslateActivity.mResize = viewFindRequiredView3;
        this.viewResize = viewFindRequiredView3;
        viewFindRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        photoTranslateActivity.mImageContent = Utils.findRequiredViewAsType(view, R.id.image_content, "field 'mImageContent'", ViewGroup.class);
        photoTranslateActivity.mTranslateImage = Utils.findRequiredViewAsType(view, R.id.translate_image, "field 'mTranslateImage'", PhotoView.class);
        photoTranslateActivity.mTranslateResultImage = Utils.findRequiredViewAsType(view, R.id.translate_image_result, "field 'mTranslateResultImage'", PhotoView.class);
        photoTranslateActivity.ivScanning = Utils.findRequiredViewAsType(view, R.id.translate_scanning, "field 'ivScanning'", ImageView.class);
        photoTranslateActivity.mBottomBarContainer = Utils.findRequiredViewAsType(view, R.id.bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
        // mBottomBar and mTopBar are bound as plain View, so no type cast is checked for them and
        // any widget class with these ids is accepted.
        photoTranslateActivity.mBottomBar = Utils.findRequiredView(view, R.id.bottom_btn, "field 'mBottomBar'");
        photoTranslateActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        photoTranslateActivity.includeIndex = Utils.findRequiredViewAsType(view, R.id.include_index, "field 'includeIndex'", LinearLayout.class);
        photoTranslateActivity.mTopBar = Utils.findRequiredView(view, R.id.top_bar, "field 'mTopBar'");
        photoTranslateActivity.mLanguageSelectView = Utils.findRequiredViewAsType(view, R.id.translate_view, "field 'mLanguageSelectView'", LanguageSelectView.class);
        photoTranslateActivity.mErrorTip = Utils.findRequiredView(view, R.id.error_tip, "field 'mErrorTip'");
        View viewFindRequiredView4 = Utils.findRequiredView(view, R.id.tv_recognize_multi_translate, "field 'mTranslate' and method 'onClick'");
        photoTranslateActivity.mTranslate = viewFindRequiredView4;
        this.viewTranslate = viewFindRequiredView4;
        viewFindRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        photoTranslateActivity.mErrorTipText = Utils.findRequiredViewAsType(view, R.id.error_tip_text, "field 'mErrorTipText'", TextView.class);
        View viewFindRequiredView5 = Utils.findRequiredView(view, R.id.error_tip_btn, "field 'mErrorTipBtn' and method 'onClick'");
        photoTranslateActivity.mErrorTipBtn = viewFindRequiredView5;
        this.viewErrorTipBtn = viewFindRequiredView5;
        viewFindRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        photoTranslateActivity.mRetake = Utils.findRequiredViewAsType(view, R.id.retake, "field 'mRetake'", TextView.class);
        View viewFindRequiredView6 = Utils.findRequiredView(view, R.id.tv_origin_photo_do, "field 'mOrgTextView' and method 'onClick'");
        // castView checks and casts the view found just above instead of looking it up again; the
        // uncast reference goes into viewOriginPhoto so unbind can detach its listener.
        photoTranslateActivity.mOrgTextView = Utils.castView(viewFindRequiredView6, R.id.tv_origin_photo_do, "field 'mOrgTextView'", TextView.class);
        this.viewOriginPhoto = viewFindRequiredView6;
        viewFindRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        photoTranslateActivity.freeCountView = Utils.findRequiredViewAsType(view, R.id.free_layout, "field 'freeCountView'", FreeCountView.class);
        // This view and the export view get no activity field; the binding field is the only
        // reference kept, used solely to detach the listener in unbind.
        View viewFindRequiredView7 = Utils.findRequiredView(view, R.id.tv_bottom_bar_edit, "method 'onClick'");
        this.viewBottomBarEdit = viewFindRequiredView7;
        viewFindRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
        View viewFindRequiredView8 = Utils.findRequiredView(view, R.id.tv_export_file, "method 'onClick'");
        this.viewExportFile = viewFindRequiredView8;
        viewFindRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoTranslateActivity.onClick(view2);
            }
        });
    }

    @Override
    public final void unbind() {
        PhotoTranslateActivity photoTranslateActivity = this.target;
        // A second call fails here because target is nulled just below, before any field is
        // cleared.
        if (photoTranslateActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the activity's references lets the view tree be released even if the activity
        // object itself is still reachable; any field added to the constructor must also be nulled
        // here.
        photoTranslateActivity.mContainer = null;
        photoTranslateActivity.mCropBtn = null;
        photoTranslateActivity.mBack = null;
        photoTranslateActivity.mResize = null;
        photoTranslateActivity.mImageContent = null;
        photoTranslateActivity.mTranslateImage = null;
        photoTranslateActivity.mTranslateResultImage = null;
        photoTranslateActivity.ivScanning = null;
        photoTranslateActivity.mBottomBarContainer = null;
        photoTranslateActivity.mBottomBar = null;
        photoTranslateActivity.mRecyclerView = null;
        photoTranslateActivity.includeIndex = null;
        photoTranslateActivity.mTopBar = null;
        photoTranslateActivity.mLanguageSelectView = null;
        photoTranslateActivity.mErrorTip = null;
        photoTranslateActivity.mTranslate = null;
        photoTranslateActivity.mErrorTipText = null;
        photoTranslateActivity.mErrorTipBtn = null;
        photoTranslateActivity.mRetake = null;
        photoTranslateActivity.mOrgTextView = null;
        photoTranslateActivity.freeCountView = null;
        // Each listener is an anonymous class holding the activity, so removing it breaks the
        // view-to-activity reference; these calls assume the constructor completed and every
        // binding field is non-null.
        this.viewCropRotate.setOnClickListener(null);
        this.viewCropRotate = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewResize.setOnClickListener(null);
        this.viewResize = null;
        this.viewTranslate.setOnClickListener(null);
        this.viewTranslate = null;
        this.viewErrorTipBtn.setOnClickListener(null);
        this.viewErrorTipBtn = null;
        this.viewOriginPhoto.setOnClickListener(null);
        this.viewOriginPhoto = null;
        this.viewBottomBarEdit.setOnClickListener(null);
        this.viewBottomBarEdit = null;
        this.viewExportFile.setOnClickListener(null);
        this.viewExportFile = null;
    }
}
