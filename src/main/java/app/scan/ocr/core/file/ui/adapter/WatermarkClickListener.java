package app.scan.ocr.core.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.PictureDetailAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.scan.ocr.core.file.ui.activity.ItemClickHandler;

/**
 * A tap on the watermark layer of a page counts as a tap on the page.
 */
public final class WatermarkClickListener implements View.OnClickListener {
    public final PictureDetailAdapter adapter;
    public final int position;

    public WatermarkClickListener(PictureDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (adapter.itemClickListener != null) {
            ((ItemClickHandler) adapter.itemClickListener).onItemClick(position);
        }
    }
}
