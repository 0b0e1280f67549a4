/*
 * Builds and animates a bottom panel with three repair options, a confirm icon and a close icon,
 * and reports taps to a RepairPanelListener. The panel view is inflated lazily on the first
 * setPanelVisible(true) call and then reused. The two repair options are not reported directly:
 * they go through MobileDataTipHelper, which gets a RepairOptionAction that calls the listener
 * once the tip step finishes. highlightSelected and selectIndex use fields that exist only after
 * the panel has been shown once.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log2.Logger;
import app.resource.ThemeManager;
import app.tasks.MobileDataTipHelper;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.R;

public final class RepairBottomPanel implements View.OnClickListener {
    public final BaseActivity activity;
    public final ViewGroup container;
    public final RepairPanelListener listener;

    /**
     * Records the last requested state, even when hiding happens before any view exists.
     */
    public boolean panelVisible;

    /**
     * Null until the first show; every child view field below is assigned only in that same
     * inflate step.
     */
    public View panelView;
    public View leftContainer;
    public View middleContainer;

    public View rightContainer;

    public TextView leftIcon;

    public TextView middleIcon;

    public TextView rightIcon;

    /**
     * Made visible again whenever a repair option is chosen or the panel is shown.
     */
    public View sureIcon;

    public RepairBottomPanel(BaseActivity activity, ViewGroup container, RepairPanelListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        // Runs while panelView is still null, so it only sets panelVisible to false and inflates
        // nothing.
        setPanelVisible(false);
    }


    /**
     * Clears selection and resets all three icon colours to the secondary colour, then highlights
     * only the given container, so exactly one option ends up marked.
     */
    public final void highlightSelected(View view) {
        String logTag = Logger.TAG;
        leftContainer.setSelected(false);
        middleContainer.setSelected(false);
        rightContainer.setSelected(false);
        leftIcon.setTextColor(activity.getResources().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info));
        middleIcon.setTextColor(activity.getResources().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info));
        rightIcon.setTextColor(activity.getResources().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info));
        // Only a LinearLayout is searched for a child tagged "textview", which gets the
        // highlighted background and colour; other views are only marked selected.
        if (view instanceof LinearLayout) {
            TextView textView = view.findViewWithTag("textview");
            textView.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_repair_btn_bottom));
            textView.setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_tir_color));
        }
        view.setSelected(true);
    }

    /**
     * Maps 1 to the middle option and 2 to the right option; 0 and any other value fall back to
     * the left option.
     */
    public final void selectIndex(int index) {
        switch (index) {
            case 1:
                highlightSelected(middleContainer);
                break;

            case 2:
                highlightSelected(rightContainer);
                break;

            default:
                highlightSelected(leftContainer);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The left option calls the same listener method as a tap on the title and shows the
        // confirm icon at once.
        if (id == R.id.left_function_icon_container) {
            listener.onPanelTitleClick();
            ViewUtils2.setVisibility(0, sureIcon);

        } else if (id == R.id.middle_function_icon_container) {
            // Demoire and deshadow first show the mobile-data tip; RepairOptionAction with mode 0
            // or 1 reports the choice afterwards.
            MobileDataTipHelper.showMobileDataTip(activity, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.repair_icon_demoire), new RepairOptionAction(this, 0));
        } else if (id == R.id.right_function_icon_container) {
            MobileDataTipHelper.showMobileDataTip(activity, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.repair_icon_deshadow), new RepairOptionAction(this, 1));
        } else if (id == R.id.sure_icon) {
            listener.onSureClick();
        } else if (id == R.id.close_icon) {
            listener.onCloseClick();
        } else if (id == R.id.title) {
            listener.onPanelTitleClick();
        }
    }

    /**
     * Showing inflates on first use, then slides the panel up from its measured height over 300
     * ms. Hiding slides it down by its current height.
     */
    public final void setPanelVisible(boolean visible) {
        panelVisible = visible;
        if (visible) {
            // Adds the panel to the container only once, so later calls do not attach a second
            // copy.
            if (panelView == null) {
                panelView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_panel, null);
                container.addView(panelView);
                ((TextView) panelView.findViewById(R.id.title)).setText(com.dorrador.bigbang.ocr.resource.R.string.repair);
                sureIcon = panelView.findViewById(R.id.sure_icon);
                sureIcon.setOnClickListener(this);
                panelView.findViewById(R.id.close_icon).setOnClickListener(this);
                leftContainer = panelView.findViewById(R.id.left_function_icon_container);
                leftContainer.setOnClickListener(this);
                middleContainer = panelView.findViewById(R.id.middle_function_icon_container);
                middleContainer.setOnClickListener(this);
                rightContainer = panelView.findViewById(R.id.right_function_icon_container);
                rightContainer.setOnClickListener(this);
                leftIcon = panelView.findViewById(R.id.left_function_icon);
                middleIcon = panelView.findViewById(R.id.middle_function_icon);
                rightIcon = panelView.findViewById(R.id.right_function_icon);
            }
            // ViewUtils2.setVisibility is passed 0, the value of View.VISIBLE, so every show
            // starts with the confirm icon visible.
            ViewUtils2.setVisibility(0, sureIcon);
            panelView.setVisibility(View.VISIBLE);
            View view = panelView;
            if (view != null) {
                // Measures the view before the animation starts, because a view that was just
                // added may not have a laid-out height yet.
                int measuredViewHeight = app.common2.AppUtils2.getMeasuredViewHeight(view);
                TranslateAnimation animation = new TranslateAnimation(0, 0, measuredViewHeight, 0);
                animation.setDuration(300);
                view.startAnimation(animation);
            }
        } else {
            // Does nothing if the panel was never shown, so hiding first is harmless.
            View view = panelView;
            if (view != null) {
                view.setVisibility(View.GONE);
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
                animation.setDuration(300);
                view.startAnimation(animation);
            }
        }
    }
}
