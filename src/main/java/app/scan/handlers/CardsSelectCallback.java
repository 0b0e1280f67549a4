/*
 * Holds the scanner activity as the cards adapter's selection listener; this class defines no
 * callback body of its own.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter;

public final class CardsSelectCallback implements CardsSelectAdapter.CardSelectListener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public CardsSelectCallback(ScannerActivity activity) {
        this.activity = activity;
    }
}
