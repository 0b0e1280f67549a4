package holder;

import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView;

/**
 * The pay view of the open auto-renewal plan sheet; each time the sheet opens it replaces the
 * previous one.
 */
public final class PayLayoutHolder {
    public static PayLayoutView payLayoutView;

    private PayLayoutHolder() {
    }
}
