/*
 * Keeps ShareDialog2 in step with the poster carousel. When a different page snaps into place, it
 * updates that page's cover tags, the indicator, the stored position, the frame size and the
 * progress text, reading and writing the dialog's fields directly.
 */
package app.share.dialog2;

import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.widget.RvViewPageScaleChangeListener;

import app.common.FileUtils;

public final class PosterScaleListener implements RvViewPageScaleChangeListener.SnapChangeListener {

    public final ShareDialog2 dialog;

    public PosterScaleListener(ShareDialog2 shareDialog2) {
        this.dialog = shareDialog2;
    }

    @Override
    public final void onCurrentSnapViewChange(View view, int i) {
        // Snapping back to the page already shown changes nothing.
        if (dialog.position == i) {
            return;
        }
        dialog.imageView3 = view.findViewById(R.id.iv_cover_tag);
        dialog.imageView4 = view.findViewById(R.id.iv_cover_tag_extend);
        if(dialog.imageView3!=null) {
            // The cover tag is hidden on the first and last page. With 5 posters, indices 0 and 4
            // hide it and 1 to 3 show it.
            if (i == 0 || i == dialog.posters.size() - 1) {
                dialog.imageView3.setVisibility(View.GONE);
            }else{
                dialog.imageView3.setVisibility(View.VISIBLE);
            }
        }
        if (dialog.imageView4!=null){
            if (dialog.showCenterText) {
                dialog.imageView4.setVisibility(View.VISIBLE);
            }else {
                dialog.imageView4.setVisibility(View.GONE);
            }
        }
        dialog.posterIndicator.setPosition(i);
        // Stored before the progress text is built, because that text reads dialog.position. At
        // index 2 of 5 it gets 3 and 5.
        dialog.position = i;
        dialog.adjustFrameSize(dialog.posters.get(i));
        dialog.textView3.setText(FileUtils.getString(R.string.share_ppt_progress, dialog.position + 1, dialog.posters.size()));
    }
}
