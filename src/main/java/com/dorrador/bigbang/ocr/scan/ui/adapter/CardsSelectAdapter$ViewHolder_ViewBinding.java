/*
 * Binds and releases the three views of a CardsSelectAdapter.ViewHolder. The constructor finds the
 * cover image, the description text and the background layout by id and stores them on the holder.
 * unbind sets them back to null. It may run only once, because a second call finds target already
 * null and throws.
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

public class CardsSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CardsSelectAdapter.ViewHolder target;

    @UiThread
    public CardsSelectAdapter$ViewHolder_ViewBinding(CardsSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCardCover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'ivCardCover'", ImageView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.llBgSelect = Utils.findRequiredViewAsType(source, R.id.ll_bg_select, "field 'llBgSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardsSelectAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here marks the bindings as cleared for any later unbind call.
        this.target = null;

        target.ivCardCover = null;
        target.tvDescribe = null;
        target.llBgSelect = null;
    }
}
