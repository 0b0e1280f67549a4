/*
 * Runnable that sets up the scanner screen after a card mode is applied. It refreshes the
 * next-step button for the doc_scan and recognize document types and re-enables shooting. For the
 * certificate document type it hides the card menu, tips, guide, tips group and preview. In
 * certificate mode that is not double sided, it sets the right album view to INVISIBLE or GONE
 * depending on isFlashOn.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ApplyCardModeTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      ScannerActivity activity = this.activity;
      if ("doc_scan".equals(activity.documentType)) {
         activity.refreshNextStepButton();
      } else if ("recognize".equals(activity.documentType)) {
         activity.refreshNextStepButton();
      }

      activity.setShootEnabled(true);
      if (activity.documentType.equals("certificate")) {

         activity.setRvCardMenuShow(View.GONE, "setCardModeConfig");

         View cardTips = activity.rlCardTips;
         if (cardTips != null) {
            cardTips.setVisibility(View.GONE);
         }

         View guide = activity.ivCardGuide;
         if (guide != null) {
            // INVISIBLE keeps the guide's layout space, while the other three views are made GONE
            // and give theirs up.
            guide.setVisibility(View.INVISIBLE);
         }

         View groupTips = activity.groupCardTips;
         if (groupTips != null) {
            groupTips.setVisibility(View.GONE);
         }

         View preview = activity.ivPreview;
         if (preview != null) {
            preview.setVisibility(View.GONE);
         }
      }

      // Reads as: certificate mode and not double sided.
      if (!(!activity.isCertificateMode() || activity.isDoubleSide)) {
            View rightAlbum = activity.rightAlbum;
            boolean albumShown = activity.isFlashOn();
            if (rightAlbum != null) {
                rightAlbum.setVisibility(albumShown ? View.INVISIBLE : View.GONE);
            }
      }
   }

   public ApplyCardModeTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
