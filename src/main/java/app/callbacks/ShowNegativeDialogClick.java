/*
 * Click handler for the negative button of the first agreement notice. 200 ms after the click it
 * runs ShowUserAgreementDialogRunnable, which opens the second notice.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;

public final class ShowNegativeDialogClick implements View.OnClickListener {
    public final MainActivity activity;

    public ShowNegativeDialogClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.postDelayed(new ShowUserAgreementDialogRunnable(activity), 200L);
    }
}
