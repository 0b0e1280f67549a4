/*
 * Runnable that, only when the activity reports the card's front side, refreshes the group card
 * tips with the card type and current step, passing the tag setDocumentPoints1.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class DocumentPointsTask implements Runnable
{
    public final ScannerActivity activity;

    public DocumentPointsTask(final ScannerActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.isCardFrontSide()) {
            activity.updateGroupCardTips(activity.cardType, activity.getCurrentStep(), "setDocumentPoints1");
        }
    }
}
