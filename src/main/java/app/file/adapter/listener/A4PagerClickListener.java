/*
 * Click handler for an A4 pager page. It first reports the click to PluginAgent, then reads the
 * adapter's action listener at click time, so a listener set after construction is still seen.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.file.ui.listener.A4AdjustPageListener;

import java.util.Objects;

public class A4PagerClickListener implements View.OnClickListener {
    public final A4PagerAdapter adapter;
    public final int position;

    public A4PagerClickListener(A4PagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        A4PagerAdapter.OnPageActionListener actionListener = adapter.actionListener;
        // If the listener is non-null but of any type other than A4AdjustPageListener, the cast
        // throws ClassCastException.
        if (actionListener != null) {
            // the listener is only type-checked here, no action follows
            Objects.requireNonNull((A4AdjustPageListener) actionListener);
        }
    }


}
