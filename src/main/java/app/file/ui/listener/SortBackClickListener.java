/*
 * Finishes the sort activity on any click, whatever view was tapped.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

/**
 * Closes SortActivity on click.
 */
public final class SortBackClickListener implements View.OnClickListener {
    public final SortActivity activity;

    public SortBackClickListener(SortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
