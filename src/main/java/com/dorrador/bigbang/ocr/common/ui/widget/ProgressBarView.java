/*
 * A ConstraintLayout that inflates a title text and a progress bar from R.layout.progress_bar and
 * colours both from ThemeManager. Both constructors call initViews, so the two view fields are
 * assigned before any setter can run. setProgressValue treats its argument as a percentage.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ui.R;

public class ProgressBarView extends ConstraintLayout {
    public TextView titleView;
    public ProgressBar progressBar;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaching to this layout as root is what lets the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.progress_bar, this, true);
        titleView = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress);
        progressBar.setProgressTintList(ColorStateList.valueOf(
                ThemeManager.getInstance().getColor(R.color.Brand_function)));
        titleView.setTextColor( ThemeManager.getInstance().getColor(R.color.text_main_color));
    }

    public final void setProgressValue(int value) {
        // Max is reset to 100 on every call, so value is a percentage: 50 draws the bar half full,
        // and ProgressBar clamps values outside 0 to 100 to the nearer end.
        progressBar.setMax(100);
        progressBar.setProgress(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
