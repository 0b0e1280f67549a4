/*
 * Shared click listener for the erase screen; its onClick reads
 * AIErasureActivity.defaultRequestCode into a local and takes no other action.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIErasureActivity;

public final class AIErasureClickListener implements View.OnClickListener {

    public static final AIErasureClickListener INSTANCE = new AIErasureClickListener();

    @Override
    public final void onClick(View view) {
        int i = AIErasureActivity.defaultRequestCode;
    }
}
