package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;

import java.util.List;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** After the shared pages went out, select mode ends. */
public final class ShareCallback implements StringCallback {
    public final DocPictureListActivity activity;

    public final List<ScanFile> files;

    public ShareCallback(DocPictureListActivity activity, List<ScanFile> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onResult(String result) {
        if (activity.isSelectMode()) {
            activity.exitSelectMode();
        }
    }
}
