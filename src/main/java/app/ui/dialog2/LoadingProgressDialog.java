/*
 * A modal progress dialog with a themed progress bar, a title, a count or percent label and an
 * optional cancel button. Its views are looked up in onCreate, which Dialog runs during the first
 * show(), so until then they are null and the update methods skip them. The show() override resets
 * the bar to 0 of 100 and clears the count label; updateButtonVisibility calls show() first and
 * then applies its flags. Taps on the cancel button go to the CancelListener, taps outside do not
 * cancel, and key events go to BackKeyListener.instance.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.FileUtils;
import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.text.DecimalFormat;

public class LoadingProgressDialog extends Dialog {
    public static final int INIT_VALUE = 0;
    /**
     * These view fields are assigned in onCreate and stay null before the dialog is first shown.
     */
    public TextView countText;
    public TextView percentText;
    public ProgressBar progressBar;
    public TextView titleView;
    public View cancelView;
    /**
     * A null or empty title falls back to the processing string in onCreate.
     */
    public String title;
    /**
     * Chooses the label format in updateProgress: a rounded percentage when true, otherwise
     * done/total.
     */
    public boolean usePercent = false;
    /**
     * Read in onCreate and updateButtonVisibility to set both the cancel button's visibility and
     * its clickability.
     */
    public boolean cancelable = false;
    public boolean showPercent = false;
    public boolean showCount = false;
    /**
     * May stay null, in which case tapping cancel does nothing beyond the PluginAgent call.
     */
    public CancelListener cancelListener = null;

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Constructors only record flags and touch no views; fields not passed keep their defaults of
     * not cancelable, no listener and a null title.
     */
    public LoadingProgressDialog(@NonNull Context context, boolean usePercent) {
        super(context);
        this.usePercent = usePercent;
    }

    public LoadingProgressDialog(@NonNull Context context, boolean cancelable, boolean usePercent, CancelListener cancelListener) {
        super(context);
        this.usePercent = usePercent;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
    }

    public LoadingProgressDialog(@NonNull Context context, boolean cancelable, boolean usePercent, CancelListener cancelListener, String title) {
        super(context);
        this.usePercent = usePercent;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
        this.title = title;
    }

    public LoadingProgressDialog(@NonNull Context context, boolean usePercent, String title) {
        super(context);
        this.usePercent = usePercent;
        this.title = title;
    }

    /**
     * Calls show() first so that onCreate has created the views; that call also resets the bar and
     * count label, so call this before any progress update. A hidden cancel button uses GONE here,
     * collapsing its space, unlike the INVISIBLE used in onCreate.
     */
    public void updateButtonVisibility(boolean cancelable, boolean showPercent, boolean showCount) {
        show();
        this.cancelable = cancelable;
        this.showPercent = showPercent;
        this.showCount = showCount;
        View view = this.cancelView;
        if (view != null) {
            view.setVisibility(cancelable ? View.VISIBLE : View.GONE);
            view.setClickable(cancelable);
        }
        TextView textView = this.percentText;
        if (textView != null) {
            textView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        }
        TextView textView2 = this.countText;
        if (textView2 != null) {
            textView2.setVisibility(showCount ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switches to the count label and hides the percent one. With usePercent, done 2 of total 3
     * gives 66.67, which the "0" pattern formats as "67%"; otherwise the label reads "2/3". The
     * bar uses max 100 and a truncating int cast, so the same input sets progress 66.
     */
    public void updateProgress(int done, int total) {
        String str;
        TextView textView = this.countText;
        if (textView != null) {
            TextView textView2 = this.percentText;
            // No null check is needed, since onCreate assigns percentText before countText, so a
            // non-null countText implies a non-null percentText.
            if (textView2.isShown()) {
                textView2.setVisibility(View.GONE);
            }
            TextView textView3 = this.countText;
            if (!textView3.isShown()) {
                textView3.setVisibility(View.VISIBLE);
            }
            if (this.usePercent) {
                // A zero total yields "0%" for the label without dividing.
                str = total == 0 ? "0%" : new DecimalFormat("0").format(((double) done / total) * 100.0d) + "%";
            } else {
                str = done + "/" + total;
            }
            textView.setText(str);
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setMax(100);
            this.progressBar.setProgress((int) (((double) done / total) * 100.0d));
        }
    }

    /**
     * Unlike updateProgress, this changes no visibility and does nothing until all three views
     * exist. The bar takes max as its real maximum: progress 45 of max 60 sets the bar to 45 of 60
     * and the percent label to "75%". A max of zero or less leaves bar and percent unchanged, and
     * a totalCount of zero or less leaves the count label unchanged.
     */
    public void updateProgressWithCount(int progress, int max, int count, int totalCount) {
        if (this.percentText == null || this.countText == null || this.progressBar == null) {
            return;
        }
        if (max > 0) {
            this.progressBar.setMax(max);
            this.progressBar.setProgress(progress);
            this.percentText.setText(new DecimalFormat("0").format(((double) progress / max) * 100.0d) + "%");
        }
        if (totalCount > 0) {
            this.countText.setText(count + "/" + totalCount);
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_photos_input_loading);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        this.progressBar = progressBar;
        // The progress drawable is taken from ThemeManager each time the dialog is created.
        progressBar.setProgressDrawable(ThemeManager.getInstance().getDrawable(R.drawable.custom_progress));
        TextView textView = (TextView) findViewById(R.id.tv_progress);
        this.percentText = textView;
        textView.setVisibility(View.GONE);
        this.countText = (TextView) findViewById(R.id.tv_progress_count);
        this.titleView = (TextView) findViewById(R.id.title);
        String str = this.title;
        if (str == null || str.isEmpty()) {
            this.titleView.setText(FileUtils.getString(R.string.processing));
        } else {
            this.titleView.setText(this.title);
        }
        View viewFindViewById = findViewById(R.id.cancel);
        this.cancelView = viewFindViewById;
        // When not cancelable, INVISIBLE hides the button but keeps its space in the layout.
        viewFindViewById.setVisibility(this.cancelable ? View.VISIBLE : View.INVISIBLE);
        // On the first updateButtonVisibility call these still hold the old flags, because show()
        // runs before the new ones are stored; that method then applies the new flags itself.
        this.percentText.setVisibility(this.showPercent ? View.VISIBLE : View.GONE);
        this.countText.setVisibility(this.showCount ? View.VISIBLE : View.GONE);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                // The listener is read at tap time, so one assigned after creation is still used.
                if (LoadingProgressDialog.this.cancelListener != null) {
                    LoadingProgressDialog.this.cancelListener.onCancel();
                }
            }
        });
        this.cancelView.setClickable(this.cancelable);
        // Outside taps do not cancel, and key presses are passed to BackKeyListener.instance.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(BackKeyListener.instance);
        Window window = getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 4/5 of the screen width in integer pixels, e.g. 1080 gives 864.
        attributes.width = (i * 4) / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
        TextView textView = this.countText;
        if (textView != null) {
            TextView textView2 = this.percentText;
            if (textView2.isShown()) {
                textView2.setVisibility(View.GONE);
            }
            TextView textView3 = this.countText;
            if (!textView3.isShown()) {
                textView3.setVisibility(View.VISIBLE);
            }
            textView.setText("");
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
            this.progressBar.setMax(100);
        }
    }
}
