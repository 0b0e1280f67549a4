/*
 * Click handler bound to one card position in a CardsSelectAdapter; a click forwards that position
 * to the activity behind the adapter's listener so that the activity selects the card.
 */
package app.ui.click3;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter;

import app.scan.handlers.CardsSelectCallback;

public final class CardMenuClickListener implements View.OnClickListener {
    public final CardsSelectAdapter adapter;

    public final int position;

    public CardMenuClickListener(CardsSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 派发点击事件
        CardsSelectAdapter.CardSelectListener listener = this.adapter.listener;
        if (listener != null) {
            // The cast requires the adapter's listener to be a CardsSelectCallback, or a click
            // throws ClassCastException; a null listener turns the click into a no-op.
            CardsSelectCallback tmpCallback = (CardsSelectCallback) listener;
            tmpCallback.activity.selectCard(this.position, false, "initCardMenu");
        }
    }
}
