/*
 * A guide panel that inflates its own layout holding a GIF view, a replay control and a start
 * button. The GIF view's play listener shows or hides the replay control. Clicks on both controls
 * go to GuideClickListener, which loads the demo GIF again for the replay control.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.ui.views.GifImageView;
import com.dorrador.bigbang.ocr.scan.R;

public class CertificateGuideView extends LinearLayout {

    public static final int GUIDE_ID = 0;

    public GifImageView gifImageView;
    public View replayView;
    public Button startButton;

    public CertificateGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CertificateGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from both constructors; being final, it cannot be overridden by a subclass whose fields
     * are not yet initialised at that point.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_certificate_guide, this);
        gifImageView = findViewById(R.id.gif);
        replayView = findViewById(R.id.replay);
        startButton = findViewById(R.id.start);

        // Type 0 is the replay action and 1 the start action, matched by the switch in
        // GuideClickListener.
        replayView.setOnClickListener(new GuideClickListener(this, 0));
        startButton.setOnClickListener(new GuideClickListener(this, 1));

        gifImageView.setOnPlayListener(visible -> applyReplayVisibility(this, visible));

    }

    public void setStartCallBack(StartCallback startCallBack) {
    }

    public static void applyReplayVisibility(CertificateGuideView view, boolean visible) {
        view.setReplayVisibility(visible);
    }

    /**
     * True shows the replay control; false hides it with GONE, so it also stops taking layout
     * space.
     */
    private void setReplayVisibility(boolean visible) {
        if (replayView != null) {
            replayView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
