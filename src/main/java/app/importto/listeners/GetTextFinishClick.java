/*
 * Click listener that finishes the captured GetTextActivity when tapped. The clicked view is
 * ignored.
 */
package app.importto.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity;

public final /* synthetic */ class GetTextFinishClick implements View.OnClickListener {
    public final /* synthetic */ GetTextActivity activity;

    public GetTextFinishClick(GetTextActivity getTextActivity) {
        this.activity = getTextActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
