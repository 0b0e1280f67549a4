/*
 * Click handler that waits 200 ms after the click and then runs ProtocolCheckRunnable, which
 * reports the click and accepts the agreement through the activity.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;

public final class DelayedOpenClick implements View.OnClickListener {
    public final MainActivity activity;

    public DelayedOpenClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.postDelayed(new ProtocolCheckRunnable(activity), 200L);
    }
}
