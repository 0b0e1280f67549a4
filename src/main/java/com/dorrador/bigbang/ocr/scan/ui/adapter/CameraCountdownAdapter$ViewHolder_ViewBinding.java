/*
 * Binds and releases the four views of a CameraCountdownAdapter.ViewHolder. The constructor looks
 * up each view by id in source, checks its type and stores it in the holder. unbind nulls the
 * holder fields again. A missing or wrongly typed view makes the lookup fail with the quoted field
 * name in the message.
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

public class CameraCountdownAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CameraCountdownAdapter.ViewHolder target;

    @UiThread
    public CameraCountdownAdapter$ViewHolder_ViewBinding(CameraCountdownAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.ivMemberLogo = Utils.findRequiredViewAsType(source, R.id.iv_member_logo, "field 'ivMemberLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraCountdownAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a second unbind throw instead of running
        // again.
        this.target = null;

        target.tvTitle = null;
        target.ivSelected = null;
        target.item = null;
        target.ivMemberLogo = null;
    }
}
