/*
 * Playback listener for a GifImageView that keeps a reference to its CertificateGuideView and
 * declares no methods beyond its constructor.
 */
package app.scanner.popup;

import com.dorrador.bigbang.ocr.common.ui.views.GifImageView;
import com.dorrador.bigbang.ocr.scan.ui.widget.CertificateGuideView;

public class GuideGifListener implements GifImageView.PlayListener {
    public final CertificateGuideView guideView;

    public GuideGifListener(CertificateGuideView certificateGuideView) {
        this.guideView = certificateGuideView;
    }
}
