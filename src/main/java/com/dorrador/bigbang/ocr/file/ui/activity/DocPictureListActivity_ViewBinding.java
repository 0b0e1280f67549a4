/*
 * ButterKnife view binder for DocPictureListActivity that only resolves views. The constructor
 * finds and type-checks each required view and stores eight of them into the activity's fields. It
 * attaches no listeners, so unbind just nulls those eight fields and throws if called twice.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;

public class DocPictureListActivity_ViewBinding implements Unbinder {
    public DocPictureListActivity target;

    @UiThread
    public DocPictureListActivity_ViewBinding(DocPictureListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is
        // missing or the view has a different class.
        target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.style_and_folder_button_layout, "field 'btnLayout'", ButtonLayout.class);
        // preview_file and next_file are only checked for presence and type; the activity keeps no
        // reference to them.
        Utils.findRequiredViewAsType(source, R.id.preview_file, "field 'previewFile'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.next_file, "field 'nextFile'", TextView.class);
        target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
        target.titleNameContent = Utils.findRequiredViewAsType(source, R.id.name_content, "field 'titleNameContent'", LinearLayout.class);
        target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.selected_model_iv, "field 'mSelectIv'", ImageView.class);
        // cropSingleView must be a CropSingleView, so a plain view under this id in the layout
        // fails the cast at bind time.
        target.cropSingleView = Utils.findRequiredViewAsType(source, R.id.crop_origin_picture_root_layout, "field 'cropSingleView'", CropSingleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is captured and cleared first, so a repeated unbind throws instead of
        // silently succeeding.
        DocPictureListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeftArrow = null;
        target.tvIndex = null;
        target.ivRightArrow = null;
        target.btnLayout = null;
        target.editTv = null;
        target.titleNameContent = null;
        target.mSelectIv = null;
        target.cropSingleView = null;
    }
}
