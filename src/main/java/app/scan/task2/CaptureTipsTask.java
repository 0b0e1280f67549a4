/*
 * Updates the scanner's hint text each time it runs, and does nothing when the presenter has no
 * root view. When the root view's orientation value is below the threshold, it shows the
 * continue-capture notice at most three times in total, counted in the key-value store under
 * scan_tips_show_num, and after that hides both hint views. Otherwise it always shows the
 * out-of-capture notice. Whenever a notice is shown, card mode makes the hint view visible and
 * hides the title view, and other modes do the reverse. Both views always receive the same text.
 */
package app.scan.task2;

import android.view.View;
import android.widget.TextView;

import app.scanner.view.ScannerView;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.scan.R;

/**
 * 显示拍摄提示
 */
public final class CaptureTipsTask implements Runnable {

    /**
     * presenter
     */
    public final ScannerPresenter presenter;
    /**
     * threshold
     */
    public final int threshold;

    /**
     * 构造方法
     *
     * @param presenter presenter
     * @param threshold threshold
     */
    public CaptureTipsTask(ScannerPresenter presenter, int threshold) {
        this.presenter = presenter;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        ScannerPresenter scannerPresenter = this.presenter;
        int paramInt = this.threshold;
        if (scannerPresenter.rootView != null) {
            TextView titleLayout = ((ScannerView) scannerPresenter.rootView).getTitleView();
            TextView cardLayout = scannerPresenter.rootView.getHintView();
            // The counter persists across runs and starts at 0 when it has never been stored.
            Long showNum = KeyValueStore.instance.getLong("scan_tips_show_num", 0L);
            CharSequence charSequenceNotice;
            if (scannerPresenter.rootView.getOrientation() < paramInt) {
                // Stored counts 0, 1 and 2 show the notice and are written back as 1, 2 and 3.
                // From a count of 3 onward, the else branch hides both views.
                if (showNum < 3L) {
                    if (scannerPresenter.rootView.isCardMode()) {
                        titleLayout.setVisibility(View.GONE);
                        cardLayout.setVisibility(View.VISIBLE);
                    } else {
                        cardLayout.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                    charSequenceNotice = scannerPresenter.context.getString(R.string.notice_continue_capture);
                    titleLayout.setText(charSequenceNotice);
                    cardLayout.setText(charSequenceNotice);
                    showNum = showNum + 1L;
                    KeyValueStore.instance.store.putLong("scan_tips_show_num", showNum);
                } else {
                    //超过三次就直接隐藏
                    titleLayout.setVisibility(View.GONE);
                    cardLayout.setVisibility(View.GONE);
                }
            } else {
                // Outside the threshold the notice is shown whatever the counter says, and the
                // counter is neither read for the decision nor changed.
                if (scannerPresenter.rootView.isCardMode()) {
                    titleLayout.setVisibility(View.GONE);
                    cardLayout.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                }
                charSequenceNotice = scannerPresenter.context.getString(R.string.notice_out_of_capture);
                titleLayout.setText(charSequenceNotice);
                cardLayout.setText(charSequenceNotice);
            }
        }
    }
}
