/*
 * Binds and releases the four views of a CameraPixelSelectAdatapter.ViewHolder. The constructor
 * finds the title, check icon, row layout and member logo by id in source and stores them on the
 * holder. unbind sets them to null. Calling unbind a second time throws IllegalStateException,
 * because the first call already set target to null.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.scan.R;

public class CameraPixelSelectAdatapter$ViewHolder_ViewBinding implements Unbinder {
    public CameraPixelSelectAdatapter.ViewHolder target;

    @UiThread
    public CameraPixelSelectAdatapter$ViewHolder_ViewBinding(CameraPixelSelectAdatapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.ivMemberLogo = Utils.findRequiredViewAsType(source, R.id.iv_member_logo, "field 'ivMemberLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraPixelSelectAdatapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, and this is the state the null check above relies on.
        this.target = null;

        target.tvTitle = null;
        target.ivSelected = null;
        target.item = null;
        target.ivMemberLogo = null;
    }
}
