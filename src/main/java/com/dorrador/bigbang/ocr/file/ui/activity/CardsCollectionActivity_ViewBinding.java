/*
 * ButterKnife view binder for CardsCollectionActivity. The constructor looks up each required view
 * in the source hierarchy and checks its type. It stores most of them into the activity's fields
 * and gives fifteen of them a debouncing click listener. Every listener forwards to the activity's
 * single onViewClicked handler, which must tell the views apart by id. Views that get listeners
 * are also kept in this binder's own fields so unbind can detach them later. unbind is one-shot:
 * it nulls the activity's view fields, removes the listeners and drops its references, and a
 * second call throws.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class CardsCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
     */
    public CardsCollectionActivity target;

    /**
     * This field and the fourteen View fields after it exist only so unbind can reach the clicked
     * views again and clear their listeners.
     */
    public View backView;

    public View docNameView;

    public View cardCover1View;

    public View cardCover2View;

    public View editView;

    public View colorView;

    public View watermarkView;

    public View finishView;

    public View filterOriginalView;

    public View filterLightView;

    public View filterHeightenView;

    public View filterSoftView;

    public View filterGrayView;

    public View renameView;

    public View shareView;

    @UiThread
    public CardsCollectionActivity_ViewBinding(final CardsCollectionActivity target, View source) {
        this.target = target;

        View view;
        // The back button is only type-checked as AppCompatImageView and not stored in the
        // activity; only its listener is used.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'backIv' and method 'onViewClicked'");
        Utils.castView(view, R.id.btn_back, "field 'backIv'", AppCompatImageView.class);
        backView = view;
        // DebouncingOnClickListener delivers the click through doClick and suppresses repeat
        // clicks until it re-enables itself on the main thread; the anonymous class captures
        // target, which is why unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvName both fills an activity field and forwards clicks; the cover images and filter
        // buttons below follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_doc_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_doc_name, "field 'tvName'", TextView.class);
        docNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_cover1, "field 'ivCardCover1' and method 'onViewClicked'");
        target.ivCardCover1 = Utils.castView(view, R.id.iv_card_cover1, "field 'ivCardCover1'", ImageView.class);
        cardCover1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_cover2, "field 'ivCardCover2' and method 'onViewClicked'");
        target.ivCardCover2 = Utils.castView(view, R.id.iv_card_cover2, "field 'ivCardCover2'", ImageView.class);
        cardCover2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The third card cover is bound as a field but, unlike the first two, gets no click
        // listener, so it has no entry in unbind's listener list.
        target.ivCardCover3 = Utils.findRequiredViewAsType(source, R.id.iv_card_cover3, "field 'ivCardCover3'", ImageView.class);
        // tv_edit, tv_color and tv_finish are cast only to verify their type; the activity reaches
        // them solely through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
        colorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_watermark, "field 'tvWatermark' and method 'onViewClicked'");
        target.tvWatermark = Utils.castView(view, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
        watermarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bottomMenu is checked only as a ViewGroup, so any container class in the layout
        // satisfies the cast.
        target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", ViewGroup.class);
        // Each of the five filter buttons binds a FrameLayout field and forwards clicks; the
        // matching filter image views are bound separately further down without listeners.
        view = Utils.findRequiredView(source, R.id.filter_original_btn, "field 'mOriginal' and method 'onViewClicked'");
        target.mOriginal = Utils.castView(view, R.id.filter_original_btn, "field 'mOriginal'", FrameLayout.class);
        filterOriginalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_light_btn, "field 'mLight' and method 'onViewClicked'");
        target.mLight = Utils.castView(view, R.id.filter_light_btn, "field 'mLight'", FrameLayout.class);
        filterLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_heighten_btn, "field 'mHeighten' and method 'onViewClicked'");
        target.mHeighten = Utils.castView(view, R.id.filter_heighten_btn, "field 'mHeighten'", FrameLayout.class);
        filterHeightenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_soft_btn, "field 'mSoft' and method 'onViewClicked'");
        target.mSoft = Utils.castView(view, R.id.filter_soft_btn, "field 'mSoft'", FrameLayout.class);
        filterSoftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_gray_btn, "field 'mGray' and method 'onViewClicked'");
        target.mGray = Utils.castView(view, R.id.filter_gray_btn, "field 'mGray'", FrameLayout.class);
        filterGrayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views from here to rlCard are bound for the activity to read or change and carry no
        // click handling.
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'llFilter'", LinearLayout.class);
        target.llCardMerge = Utils.findRequiredViewAsType(source, R.id.ll_card_merge, "field 'llCardMerge'", LinearLayout.class);
        target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filter_original, "field 'filterOriginal'", ImageView.class);
        target.filterSoft = Utils.findRequiredViewAsType(source, R.id.filter_soft, "field 'filterSoft'", ImageView.class);
        target.filterHeighten = Utils.findRequiredViewAsType(source, R.id.filter_heighten, "field 'filterHeighten'", ImageView.class);
        target.filterLight = Utils.findRequiredViewAsType(source, R.id.filter_light, "field 'filterLight'", ImageView.class);
        target.filterGray = Utils.findRequiredViewAsType(source, R.id.filter_gray, "field 'filterGray'", ImageView.class);
        target.llCardCover1 = Utils.findRequiredViewAsType(source, R.id.ll_card_cover1, "field 'llCardCover1'", LinearLayout.class);
        target.llCardCover3 = Utils.findRequiredViewAsType(source, R.id.ll_card_cover3, "field 'llCardCover3'", LinearLayout.class);
        target.llCardCover2 = Utils.findRequiredViewAsType(source, R.id.ll_card_cover2, "field 'llCardCover2'", LinearLayout.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        // rename_iv and iv_share have no activity field, so their description names only the
        // method and no cast is done.
        view = Utils.findRequiredView(source, R.id.rename_iv, "method 'onViewClicked'");
        renameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView = view;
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
        CardsCollectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all 22 activity fields set in the constructor, so the activity no longer holds
        // views from this layout; views that were only type-checked have no field to clear.
        target.tvName = null;
        target.ivCardCover1 = null;
        target.ivCardCover2 = null;
        target.ivCardCover3 = null;
        target.tvWatermark = null;
        target.bottomMenu = null;
        target.mOriginal = null;
        target.mLight = null;
        target.mHeighten = null;
        target.mSoft = null;
        target.mGray = null;
        target.llFilter = null;
        target.llCardMerge = null;
        target.filterOriginal = null;
        target.filterSoft = null;
        target.filterHeighten = null;
        target.filterLight = null;
        target.filterGray = null;
        target.llCardCover1 = null;
        target.llCardCover3 = null;
        target.llCardCover2 = null;
        target.rlCard = null;

        // Removing each listener drops the activity reference captured by its anonymous class.
        // This list must match the fifteen views given listeners in the constructor, or a listener
        // stays attached.
        backView.setOnClickListener(null);
        backView = null;
        docNameView.setOnClickListener(null);
        docNameView = null;
        cardCover1View.setOnClickListener(null);
        cardCover1View = null;
        cardCover2View.setOnClickListener(null);
        cardCover2View = null;
        editView.setOnClickListener(null);
        editView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        watermarkView.setOnClickListener(null);
        watermarkView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        filterOriginalView.setOnClickListener(null);
        filterOriginalView = null;
        filterLightView.setOnClickListener(null);
        filterLightView = null;
        filterHeightenView.setOnClickListener(null);
        filterHeightenView = null;
        filterSoftView.setOnClickListener(null);
        filterSoftView = null;
        filterGrayView.setOnClickListener(null);
        filterGrayView = null;
        renameView.setOnClickListener(null);
        renameView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
