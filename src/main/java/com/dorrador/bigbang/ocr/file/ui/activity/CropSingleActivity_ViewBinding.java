/*
 * ButterKnife view binder for CropSingleActivity. It looks up and type-checks the required views
 * and fills the activity's docEditSelectAll and ivContent fields. It attaches debouncing listeners
 * to four views, which all forward to the activity's onViewClicked. unbind clears the two fields
 * and the four listeners, and it throws if the binder was already unbound.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public class CropSingleActivity_ViewBinding implements Unbinder {
    public CropSingleActivity target;

    public View backView;

    public View selectAllView;

    public View finishView;

    public View viewPagerView;

    @UiThread
    public CropSingleActivity_ViewBinding(final CropSingleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // The back and finish buttons are cast only to check their type; the activity has no
        // fields for them and sees them only as click sources.
        Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The anonymous listener captures target, so it must be removed in unbind to drop the
        // reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doc_edit_select_all, "field 'docEditSelectAll' and method 'onViewClicked'");
        target.docEditSelectAll = Utils.castView(view, R.id.doc_edit_select_all, "field 'docEditSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doc_edit_finish, "field 'docEditFinish' and method 'onViewClicked'");
        Utils.castView(view, R.id.doc_edit_finish, "field 'docEditFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bottom_btn is verified to exist as a LinearLayout but the result is discarded, so a
        // layout without it fails at bind time.
        Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", LinearLayout.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", CropImageView.class);
        // doc_edit_view_pager has no field, so its description names only the method and no cast
        // is done.
        view = Utils.findRequiredView(source, R.id.doc_edit_view_pager, "method 'onViewClicked'");
        viewPagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference is cleared before anything else, so a second call throws at the
        // null check instead of calling setOnClickListener on nulled fields.
        CropSingleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.docEditSelectAll = null;
        target.ivContent = null;

        backView.setOnClickListener(null);
        backView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        viewPagerView.setOnClickListener(null);
        viewPagerView = null;
    }
}
