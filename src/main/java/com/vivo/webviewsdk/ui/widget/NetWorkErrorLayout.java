/*
 * An inflated error view that binds its tip text, image, refresh and settings views in
 * onFinishInflate and attaches click listeners to the two buttons. Its fields are public so that
 * NetWorkErrorContainer can change their text, image and visibility directly. Until inflation
 * finishes, the view fields are null, so the container must not call its show methods before then.
 */
package com.vivo.webviewsdk.ui.widget;

import com.vivo.webviewsdk.R;
import app.network.error.ErrorView;
import app.network.error.NetErrorClickListener;
import app.network.error.RefreshListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class NetWorkErrorLayout extends RelativeLayout implements ErrorView {

    /**
     * Kept so NetWorkErrorContainer can resolve string resources through the same context the view
     * was built with.
     */
    public final Context context;

    /**
     * Stored by setRefreshListener and public, so code outside this class can read it.
     */
    public RefreshListener refreshListener;

    public TextView settingButton;

    public ImageView errorImage;

    public TextView tipText;

    public TextView refreshButton;

    /**
     * Created along with the instance, before inflation binds the buttons; its int argument is 1,
     * while the settings button's listener gets 0.
     */
    public final NetErrorClickListener refreshClickListener = new NetErrorClickListener(this, 1);

    public NetWorkErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Each ID must exist in the inflated layout, or the listener calls below throw on a null
        // view.
        this.tipText = (TextView) findViewById(R.id.network_error_layout_tip);
        this.refreshButton = (TextView) findViewById(R.id.network_error_layout_refresh);
        this.settingButton = (TextView) findViewById(R.id.network_error_layout_setting);
        this.errorImage = (ImageView) findViewById(R.id.network_error_img);
        this.refreshButton.setOnClickListener(this.refreshClickListener);
        this.settingButton.setOnClickListener(new NetErrorClickListener(this, 0));
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
