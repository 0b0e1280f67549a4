/*
 * Click listener for SpecificationActivity: kind 0 empties the search box, and any other kind
 * closes the activity.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

public final class SpecificationClickListener implements View.OnClickListener {

    public final int kind;
    public final SpecificationActivity activity;

    public SpecificationClickListener(SpecificationActivity specificationActivity, int kind) {
        this.kind = kind;
        this.activity = specificationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Clearing goes through setText, so any TextWatcher on searchEdit receives the
                // empty text.
                this.activity.searchEdit.setText("");
                return;
            default:
                SpecificationActivity specificationActivity = this.activity;
                specificationActivity.finish();
                return;
        }
    }
}
