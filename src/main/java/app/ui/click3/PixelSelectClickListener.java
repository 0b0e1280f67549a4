/*
 * Click handler for one entry of the camera pixel list shown in the flashlight popup. On click it
 * reaches the popup menu through the adapter's listener and reports the position to the menu's
 * item listener. It then refreshes the list and closes the popup.
 */
package app.ui.click3;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraPixelSelectAdatapter;

import app.scanner.popup.FlashlightSelectPopup;

public final class PixelSelectClickListener implements View.OnClickListener {
    public final CameraPixelSelectAdatapter adapter;

    public final int position;

    public PixelSelectClickListener(CameraPixelSelectAdatapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CameraPixelSelectAdatapter.PixelSelectListener listener = adapter.listener;
        if (listener != null) {
            // The adapter's listener must be the popup menu's PixelSelectListener, or the cast
            // throws; a null listener ignores the click.
            FlashlightSelectPopup.FlashlightSelectMenu.PixelSelectListener tmpListener = (FlashlightSelectPopup.FlashlightSelectMenu.PixelSelectListener) listener;
            FlashlightSelectPopup.FlashlightSelectMenu menu = tmpListener.menu;
            CameraPixelSelectAdatapter tmpAdapter = tmpListener.adapter;
            FlashlightSelectPopup.FlashlightSelectMenu.FlashlightItemClickListener listener1 = menu.listener;
            // Without an item listener on the menu nothing happens, and the popup stays open and
            // unrefreshed.
            if (listener1 != null) {
                listener1.onItemClick(this.position);
                // The refresh and the dismiss follow onItemClick, and the refresh uses the adapter
                // held by the menu's listener rather than this.adapter.
                tmpAdapter.notifyDataSetChanged();
                menu.popup.dismiss();
            }
        }
    }
}
