/*
 * Progress dialog whose views exist only after onCreate, which runs inside the first show(). Each
 * show() resets the bar and count text, and showWithOptions then applies the cancel, percent and
 * count flags to the live views. updateProgress writes one text, as a count or a percent, on a 0
 * to 100 bar. updateProgressCounts writes both texts against the real totals.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import app.resource.ThemeManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class LoadingProgressDialog extends Dialog {

    /**
     * Title text, read once in onCreate. Null or empty falls back to the processing string, and a
     * change after the first show does not reach the title.
     */
    public String message;
    public boolean cancelable = false;
    public ProgressBar progressBar;
    public View cancelView;
    public CancelCallback cancelCallback;
    public TextView percentView;
    public TextView countView;
    public TextView titleView;
    public boolean showPercent;
    public boolean showCount;
    public boolean usePercent;

    /**
     * @param usePercent 是否用百分比显示进度，否则按照实际图片数显示进度
     */
    public LoadingProgressDialog(Context context, boolean usePercent) {
        super(context);
        this.usePercent = usePercent;
    }

    /**
     * @param usePercent 是否用百分比显示进度，否则按照实际图片数显示进度
     */
    public LoadingProgressDialog(FragmentActivity context, boolean usePercent, CancelCallback cancelCallback) {
        super(context);
        this.usePercent = usePercent;
        // Only this constructor turns the cancel button on and stores the callback that the cancel
        // view calls.
        this.cancelable = true;
        this.cancelCallback = cancelCallback;
    }

    public void showWithOptions(boolean cancelable, boolean showPercent, boolean showCount) {
        // show() comes first so that onCreate has run and the views exist. onCreate read the flags
        // before they are set below, which is why they are applied to the views directly here.
        this.show();
        this.cancelable = cancelable;
        this.showPercent = showPercent;
        this.showCount = showCount;
        if (cancelView != null) {
            // When not cancelable, the cancel view is removed from layout (GONE); onCreate only
            // hides it (INVISIBLE) and keeps its space.
            cancelView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
            cancelView.setClickable(cancelable);
        }
        if (percentView != null) {
            percentView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        }
        if (countView != null) {
            countView.setVisibility(showCount ? View.VISIBLE : View.GONE);
        }
    }

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    public final void updateProgress(int current, int total) {
        if (countView != null) {
            if (percentView.isShown()) {
                percentView.setVisibility(View.GONE);
            }
            if (!countView.isShown()) {
                countView.setVisibility(View.VISIBLE);
            }
        }
        String tv_progress;
        // Worked: current 3 and total 10 give "3/10" in count mode and "30%" in percent mode.
        // DecimalFormat("0") rounds half to even, so 1 of 3 shows "33%" and 2 of 3 shows "67%".
        if (!usePercent) {
            tv_progress = current + "/" + total;
        } else {
            if (total == 0) {
                tv_progress = "0%";
            } else {
                NumberFormat format = new DecimalFormat("0");
                tv_progress = format.format((double) current / total * 100) + "%";
            }
        }
        if (countView != null) {
            countView.setText(tv_progress);
        }
        if (progressBar != null) {
            progressBar.setMax(100);
            // The bar truncates instead of rounding: 2 of 3 sets 66 while the text shows 67%. With
            // 0 of 0, the NaN result casts to 0.
            progressBar.setProgress((int) ((double) current / total * 100));
        }
    }

    public void updateProgressCounts(int progress, int totalProgress, int currentCount, int totalCount) {
        // Returns without effect before onCreate has created the text views.
        if (percentView == null || countView == null) return;
        if (progressBar != null) {
            if (totalProgress > 0) {
                // Here the bar's maximum is the real total, so progress 5 of 8 is set directly.
                // The text value 62.5 rounds half to even, giving "62%".
                progressBar.setMax(totalProgress);
                progressBar.setProgress(progress);
                NumberFormat format = new DecimalFormat("0");
                percentView.setText(format.format((double) progress / totalProgress * 100) + "%");
            }
            // A total count of 0 leaves the previous count text in place.
            if (totalCount > 0) {
                countView.setText(currentCount + "/" + totalCount);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photos_input_loading);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        progressBar.setProgressDrawable(ThemeManager.getInstance().getDrawable(R.drawable.custom_progress));
        percentView = (TextView) findViewById(R.id.tv_progress);
        percentView.setVisibility(View.GONE);
        countView = (TextView) findViewById(R.id.tv_progress_count);
        titleView = (TextView) findViewById(R.id.title);
        if (message != null && !message.isEmpty())
            titleView.setText(message);
        else
            titleView.setText(AppUtils2.getStringRes(R.string.processing));
        cancelView = findViewById(R.id.cancel);
        cancelView.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
        percentView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        countView.setVisibility(showCount ? View.VISIBLE : View.GONE);
        // Cancel closes the dialog and tells the owner, which stops the work it shows.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
        });
        cancelView.setClickable(cancelable);
        // Outside touches are blocked, and the back key is blocked through BackKeyListener mode 0.
        // That leaves the cancel view or code as the only ways to close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new BackKeyListener(0));
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lps = dialogWindow.getAttributes();
        // Width is four fifths of the screen, e.g. 864 px on a 1080 px wide display; height
        // follows the content.
        lps.width = width * 4 / 5;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lps);
    }

    @Override
    public void show() {
        super.show();
        if (countView != null) {
            if (percentView.isShown()) {
                percentView.setVisibility(View.GONE);
            }

            if (!countView.isShown()) {
                countView.setVisibility(View.VISIBLE);
            }
            // Each show starts in count mode with empty text and an empty bar of maximum 100,
            // whatever the previous run left.
            countView.setText("");
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setMax(100);
        }
    }

}
