/*
 * Click listener that finishes the captured SaveToAppActivity when tapped. It ignores the clicked
 * view and holds no other state.
 */
package app.importto.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;

public final /* synthetic */ class SaveToAppFinishClick implements View.OnClickListener {
    public final /* synthetic */ SaveToAppActivity activity;

    public SaveToAppFinishClick(SaveToAppActivity saveToAppActivity) {
        this.activity = saveToAppActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
