/*
 * Click handler that starts a certificate guide. It loads the demo animation matching the guide
 * view's guideStep into its GifImageView, then notifies the view's start callback. The two steps
 * are independent: a missing image view still lets onStart run, and a missing callback still lets
 * the animation load.
 */
package app.scanner.popup;

import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.views.GifImageView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.widget.CertificateGuideView;

public final class GuideDemoListener implements View.OnClickListener {
    public final CertificateGuideView guideView;

    public GuideDemoListener(CertificateGuideView certificateGuideView) {
        this.guideView = certificateGuideView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int demoRes;
        // Both the image view and the callback are read from the guide view on each click, not
        // cached in this listener.
        CertificateGuideView certificateGuideView = this.guideView;
        GifImageView gifImageView = certificateGuideView.gifImageView;
        if (gifImageView != null) {
            // Pick the demo animation for the current certificate type
            switch (certificateGuideView.guideStep) {
                case 2:
                    demoRes = R.drawable.ic_a4_multi_card_demo;
                    break;
                case 3:
                    demoRes = R.drawable.ic_household_register_demo;
                    break;
                case 4:
                    demoRes = R.drawable.ic_passport_demo;
                    break;
                case 5:
                    demoRes = R.drawable.ic_vehicle_license_demo;
                    break;
                case 6:
                    demoRes = R.drawable.ic_driving_licence_demo;
                    break;
                case 7:
                    demoRes = R.drawable.ic_household_register_joint_demo;
                    break;
                case 8:
                    demoRes = R.drawable.bank_card_demo;
                    break;
                case 9:
                    demoRes = R.drawable.id_card_demo;
                    break;
                // Any guideStep other than 2 to 9, such as 0 or 1, falls back to the single-card
                // A4 demo.
                default:
                    demoRes = R.drawable.ic_a4_single_card_demo;
                    break;
            }
            gifImageView.setGifResource(demoRes, true);
        }
        // onStart fires only after setGifResource has been called for the chosen demo.
        CertificateGuideView.CertificateGuideCallback certificateGuideCallback = certificateGuideView.startCallBack;
        if (certificateGuideCallback != null) {
            certificateGuideCallback.onStart();
        }
    }
}
