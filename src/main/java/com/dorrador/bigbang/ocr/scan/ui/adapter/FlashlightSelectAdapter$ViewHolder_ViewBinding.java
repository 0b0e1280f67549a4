/*
 * Binds and releases the three views of a FlashlightSelectAdapter.ViewHolder. The constructor
 * looks up the title text, the check icon and the row LinearLayout by id in source and assigns
 * them to the holder. unbind clears them again. A repeat unbind throws IllegalStateException.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.scan.R;

public class FlashlightSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FlashlightSelectAdapter.ViewHolder target;

    @UiThread
    public FlashlightSelectAdapter$ViewHolder_ViewBinding(FlashlightSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashlightSelectAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null before clearing the fields is what the null check above detects
        // on a second call.
        this.target = null;

        target.tvTitle = null;
        target.ivSelected = null;
        target.item = null;
    }
}
