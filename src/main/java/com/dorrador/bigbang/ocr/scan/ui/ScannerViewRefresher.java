/*
 * Runnable that applies the visible flag either to the scanner screen's album button or to its
 * pagerImageLoader loading view, depending on kind.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

public final class ScannerViewRefresher implements Runnable {
    private final int kind; // 0: 相册按钮可见性, 其他: 加载框显示/隐藏
    private final ScannerActivity activity;

    private final boolean visible;

    public ScannerViewRefresher(ScannerActivity activity, boolean z, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.visible = z;
    }

    @Override
    public final void run() {
        ScannerActivity self = activity;
        boolean visible = this.visible;
        switch (this.kind) {
            case 0: { // 证件照模式下切换相册按钮
                boolean isCertificate = self.isCertificateType();
                // 8 is View.GONE. When showing, the album becomes visible (0) only while
                // rlCompletedPic is not visible; otherwise it is GONE, so the two never show
                // together.
                int finalVisibility = 8;
                if (isCertificate) {
                    if (visible) {
                        View rightAlbum = self.rightAlbum;
                        ViewUtils2.setVisibility(self.rlCompletedPic.getVisibility() != 0 ? 0 : finalVisibility, rightAlbum);
                    } else {
                        // When hiding, the album takes the other hidden state: an INVISIBLE (4)
                        // panel gives GONE, a GONE (8) panel gives INVISIBLE, and a visible panel
                        // leaves the album unchanged.
                        if (self.rlCompletedPic.getVisibility() == 4) {
                            ViewUtils2.setVisibility(View.GONE, self.rightAlbum);
                        }
                        if (self.rlCompletedPic.getVisibility() == 8) {
                            ViewUtils2.setVisibility(View.INVISIBLE, self.rightAlbum);
                        }
                    }
                } else {
                    // Outside certificate mode the album button is gone whatever visible says.
                    ViewUtils2.setVisibility(View.GONE, self.rightAlbum);
                }
                return;
            }
            default:
                if (visible) {
                    self.pagerImageLoader.show();
                } else if (self.pagerImageLoader.isShowing()) {
                    self.pagerImageLoader.dismiss();
                }
                return;
        }
    }
}
