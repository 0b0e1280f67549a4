/*
 * A RelativeLayout that shows a URL in its invalid_url_tv text view and wires a listener to its
 * close_button child once inflation finishes. setUrl both makes the layout visible and fills in
 * the text. It depends on onFinishInflate having run first, because the text view reference is
 * only set there.
 */
package com.vivo.webviewsdk.ui.widget;

import com.vivo.webviewsdk.R;
import app.network.error.CloseListener;
import app.tasks.ActionClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class InvalidUrlErrorLayout extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    public TextView urlTextView;

    public InvalidUrlErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public InvalidUrlErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.urlTextView = (TextView) findViewById(R.id.invalid_url_tv);
        TextView close = (TextView) findViewById(R.id.close_button);
        // The listener gets this layout plus a fixed int argument; the close view must exist in
        // the inflated XML or this line throws.
        close.setOnClickListener(new ActionClickListener(this, 25));
    }

    public void setUrl(String url) {
        // DEFAULT_VALUE is 0, which is View.VISIBLE, so the layout is shown even when the URL is
        // empty and the old text stays.
        setVisibility(DEFAULT_VALUE);
        if (this.urlTextView != null && !TextUtils.isEmpty(url)) {
            this.urlTextView.setText(url);
        }
    }

    public void setOnClickCloseListener(CloseListener closeListener) {
    }
}
