/*
 * Click handler shared by the guide view's controls, choosing its action by the index given at
 * construction.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.R;

public final class GuideClickListener implements View.OnClickListener {
    public final int index;
    public final CertificateGuideView owner;

    public GuideClickListener(CertificateGuideView innerClass, int type) {
        this.index = type;
        this.owner = innerClass;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                // Index 0 loads the demo GIF resource again if the owner's GIF view exists;
                // otherwise the click is ignored.
                if (owner.gifImageView != null) {
                    owner.gifImageView.loadGif(R.drawable.ic_a4_single_card_demo);
                    return;
                }

                return;
            default:
                int guideId = CertificateGuideView.GUIDE_ID;
                break;
        }

    }
}
