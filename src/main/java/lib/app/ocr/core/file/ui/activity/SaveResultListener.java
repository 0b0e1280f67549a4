package lib.app.ocr.core.file.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;

import java.io.File;

/**
 * "View" on the PDF-saved dialog: opens the saved PDF in a viewer app.
 */
public final class SaveResultListener implements View.OnClickListener {
    public final CardsCollectionActivity activity;
    public final String pdfPath;

    public SaveResultListener(CardsCollectionActivity activity, String pdfPath) {
        this.activity = activity;
        this.pdfPath = pdfPath;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = activity.presenter.getShareUri(activity, new File(pdfPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "PDF"));
    }
}
