/*
 * Builds a tooltip popup that shows one string resource, all set up in the constructor so it can
 * be shown once built. The layout is inflated, filled with the message and measured. Its content
 * view gets a PopupDismissListener, so a tap anywhere on the bubble closes it. Width and height
 * wrap that content.
 */
package app.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dorrador.bigbang.ocr.common.ui.R;

/**
 * A simple {@link PopupWindow} used as tooltips
 */
public class BubblePopupWindow extends PopupWindow {

    public Context context;
    public View contentView;

    public TextView messageView;

    public BubblePopupWindow(@NonNull Context context, @StringRes int messageRes) {
        this.context = context;
        // Inflated with no parent, so the popup sets its size itself with setWidth and setHeight
        // below.
        contentView = LayoutInflater.from(context).inflate(R.layout.bubble_popup_window_layout, null);

        messageView = (TextView) contentView.findViewById(R.id.text);
        TextView bubbleIKnowTv = (TextView) contentView.findViewById(R.id.bubble_i_know);

        // messageRes must name an existing string, or the resource lookup throws.
        messageView.setText(messageRes);
        // Unspecified specs let the content take its natural size with no parent limit.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        contentView.getMeasuredWidth();
        contentView.getMeasuredHeight();
        setContentView(contentView);
        // The listener is on the whole content view, not just one child.
        contentView.setOnClickListener(new PopupDismissListener(this));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
