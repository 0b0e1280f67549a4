/*
 * Click handler that asks the CertificateGuideView's start callback to replay the guide; when no
 * callback is set the click does nothing.
 */
package app.scanner.popup;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.widget.CertificateGuideView;

public final class GuideCancelListener implements View.OnClickListener {
    public final CertificateGuideView guideView;

    public GuideCancelListener(CertificateGuideView certificateGuideView) {
        this.guideView = certificateGuideView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // startCallBack is read at click time, so a callback assigned after construction is still
        // used.
        CertificateGuideView.CertificateGuideCallback certificateGuideCallback = this.guideView.startCallBack;
        if (certificateGuideCallback != null) {
            certificateGuideCallback.onReplay();
        }
    }
}
