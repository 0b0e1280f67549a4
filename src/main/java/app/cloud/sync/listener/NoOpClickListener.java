/*
 * Click listener that does nothing; its shared INSTANCE is the button action of the private-folder
 * notice dialog.
 */
package app.cloud.sync.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override 
    public final void onClick(View view) {
        final int i = SyncCloudActivity.DEFAULT_CODE;
    }
}
