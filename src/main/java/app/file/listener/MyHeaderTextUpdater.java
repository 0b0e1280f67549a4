/*
 * Runnable that sets the status text of the fragment's classic refresh header to the
 * header_refresh_6 string, loaded through the header's own context.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class MyHeaderTextUpdater implements Runnable {

    public final FolderCloudCallback owner;

    public MyHeaderTextUpdater(FolderCloudCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyClassicHeader header = FolderClassifyFragment.getClassicsHeader(owner.fragment);
        header.statusText.setText(header.context.getString(R.string.header_refresh_6));
    }
}
