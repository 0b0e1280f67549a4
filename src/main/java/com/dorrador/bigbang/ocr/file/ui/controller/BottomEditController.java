/*
 * Drives a bottom panel for picking a color filter. The constructor inflates the panel into the
 * container, keeps it hidden and fills a RecyclerView with color items through ColorMenuAdapter. A
 * picked item is marked selected and sent on as onCardSelected; the sure button confirms it with
 * onColorFilterChanged; the close button sends onExit; the batch checkbox sends applyFlag. The
 * enabled flag gates all of these. setVisible slides the panel up and, through
 * RetakeAnimationListener type 0, may bring up the filter guide once the slide ends.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter;

import app.common2.AppUtils2;
import app.dialog3.FilterGuideDialog;

import java.util.List;

public final class BottomEditController extends AbstractDataHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final ColorMenuAdapter adapter;
    public final boolean isNewMode;
    public final ColorAdjustControllerListener listener;
    /**
     * Stays null until the first accepted onItemSelected, so the sure button passes null to
     * onColorFilterChanged if nothing has been picked.
     */
    public ColorItemBean selectedItem;
    public final RecyclerView colorRecycler;
    public final CheckBox batchCheckBox;
    public final View rootView;
    public final ImageView closeButton;
    public final ImageView sureButton;
    /**
     * Holds the last state given to setVisible. Because it starts false, the constructor's
     * setVisible(false) returns at once, and the panel is hidden by the direct setVisibility call
     * instead.
     */
    public boolean visible = false;
    public final List colorItems;
    /**
     * When false, checkbox changes, button clicks and item selections are dropped before they
     * reach the listener.
     */
    public boolean enabled = true;
    /**
     * Starts at 0, so the first selection always passes the 400 ms check.
     */
    public long lastClickTime;
    public FilterGuideDialog guideDialog;

    public BottomEditController(BaseActivity activity, ViewGroup container, ColorAdjustControllerListener listener, boolean isNewMode) {
        super(activity, 1);
        this.listener = listener;
        this.isNewMode = isNewMode;
        // The panel is inflated with no parent, so addView gives it the container's default layout
        // params.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.include_edit_color_view, null);
        if (container != null) {
            container.addView(this.rootView);
        }
        // 8 is View.GONE; the panel stays out of the layout until setVisible(true).
        ViewUtils2.setVisibility(8, this.rootView);
        this.sureButton = (ImageView) this.rootView.findViewById(R.id.iv_color_sure);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.iv_edit_color_close);
        this.colorRecycler = (RecyclerView) this.rootView.findViewById(R.id.rv_color);
        this.batchCheckBox = (CheckBox) this.rootView.findViewById(R.id.ck_color_batch);
        this.batchCheckBox.setOnCheckedChangeListener(this);
        this.sureButton.setOnClickListener(this);
        // The close button is wired only if the layout has it, while the sure button is used
        // without a check.
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        // The item list is built from the application context, and isNewMode selects which items
        // it contains.
        this.colorItems = ColorItemBean.createColorItemList(activity.getApplicationContext(), isNewMode);
        this.adapter = new ColorMenuAdapter(activity, this.colorItems, activity.getResources().getDimensionPixelSize(R.dimen.dp_8));
        this.colorRecycler.setAdapter(this.adapter);
        // The adapter reports a tapped row by its position, and that position indexes colorItems.
        this.adapter.listener = this::onItemSelected;
        setVisible(false);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!this.enabled) {
            return;
        }
        ColorAdjustControllerListener colorAdjustControllerListener = this.listener;
        // Only a check is reported as the "apply_all" event, but both checking and unchecking are
        // forwarded through applyFlag.
        if (isChecked) {
            VCodeTracker.INSTANCE.reportFileBtnSub("apply_all");
        }
        colorAdjustControllerListener.applyFlag(isChecked);
    }

    @Override
    public final void onClick(View view) {
        if (!this.enabled) {
            return;
        }
        int id = view.getId();
        // Clicks within 400 ms of the previous one are dropped before any callback runs.
        if (ClickUtils2.isFastClick(400L)) {
            return;
        }
        ColorAdjustControllerListener colorAdjustControllerListener = this.listener;
        if (R.id.iv_color_sure == id) {
            colorAdjustControllerListener.onColorFilterChanged(this.selectedItem);
        } else if (R.id.iv_edit_color_close == id) {
            colorAdjustControllerListener.onExit();
        }
    }

    public final void onItemSelected(int position) {
        if (!this.enabled) {
            return;
        }
        // lastClickTime is updated even when a tap is ignored, so a run of fast taps keeps being
        // dropped. For example, with taps at 1000, 1300 and 1600 ms, only the one at 1000 is
        // accepted, since each later gap is 300 ms.
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore selections that follow the previous one within 400 ms
        if (currentTimeMillis - this.lastClickTime > 400) {
            this.selectedItem = (ColorItemBean) this.colorItems.get(position);
            updateSelectedColor(this.selectedItem.getColor());
            int color = this.selectedItem.getColor();
            this.listener.onCardSelected(color);
        }
        this.lastClickTime = currentTimeMillis;
    }

    /**
     * Marks every item whose color equals the given one as selected and clears all others.
     * Duplicate colors would therefore both show as selected. It then hands the list to the
     * adapter and redraws all rows.
     */
    public final void updateSelectedColor(int color) {
        List<ColorItemBean> list = this.colorItems;
        if (list == null || list.size() == 0) {
            return;
        }
        for (ColorItemBean colorItemBean : (List<ColorItemBean>) this.colorItems) {
            colorItemBean.setSelect(colorItemBean.getColor() == color);
        }
        ColorMenuAdapter colorMenuAdapter = this.adapter;
        colorMenuAdapter.items = this.colorItems;
        colorMenuAdapter.notifyDataSetChanged();
    }

    public final void setVisible(boolean visibleFlag) {
        // Repeated calls with the same state do nothing, so the slide animation is never restarted
        // while it is already showing.
        if (visibleFlag == this.visible) {
            return;
        }
        this.visible = visibleFlag;
        if (visibleFlag) {
            ViewUtils2.setVisibility(View.VISIBLE, this.rootView);

            // The batch box is reset on each show. CompoundButton reports only real changes, so
            // applyFlag(false) is sent only if the box was checked and the panel is enabled.
            this.batchCheckBox.setChecked(false);

            View view = this.rootView;

            // Type 0 makes the listener check, after the slide ends, whether to show the filter
            // guide.
            RetakeAnimationListener listener = new RetakeAnimationListener(this, 0);
            if (view != null) {
                // Slide the panel up from below its own height
                int height = AppUtils2.getMeasuredViewHeight(view);
                // Moves the panel from one panel height below its place up to its place over 300
                // ms. For example, with a 400 px height, y goes from 400 to 0.
                Animation animation = new TranslateAnimation(0.0f, 0.0f, (float) height, 0.0f);
                animation.setDuration(300L);
                animation.setAnimationListener(listener);
                view.startAnimation(animation);
            }
        } else {
            // Hiding uses the shared slide-down helper, and no listener is attached.
            AppUtils2.hideSlideDown(this.rootView);
        }
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return (android.content.Context) this.data;
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }

    /** While true, the first slide-in may bring up the filter guide (RetakeAnimationListener type 0). */
    public boolean firstShow = true;
}
