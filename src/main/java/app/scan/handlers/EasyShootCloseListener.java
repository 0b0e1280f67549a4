/*
 * Finishes the easy-shoot activity when the attached view is clicked; this handler does no other
 * cleanup.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class EasyShootCloseListener implements View.OnClickListener {
    public final EasyShootActivity activity;

    public EasyShootCloseListener(EasyShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
