/*
 * On "all pictures", this reports the click and collects the text for that mode, the picture count
 * and the image ids joined with "|". It then passes all three to the slide fragment's export.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.report.EventReporter;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import java.util.List;

public final class SelectAllPicsClickListener implements View.OnClickListener {
    private final TextRecognitionResultEditActivity activity;

    public SelectAllPicsClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextRecognitionResultEditActivity activity = this.activity;
        EventReporter.instance.reportBtnDefault("all_pic");
        // The fragment is read at click time and used at the end without a null check.
        TextSlideRecognitionResultFragment fragment = activity.slideFragment;
        String text = activity.getTextByMode(true);
        // A null scanFiles counts as zero pictures.
        List list = activity.scanFiles;
        int size = list != null ? list.size() : 0;
        // Image ids joined with "|"
        StringBuilder builder = new StringBuilder("");
        if (list != null) {
            for (ScanFile file : (List<ScanFile>) list) {
                // Files with an empty image id add nothing to the id string but still count in
                // size; three files with one empty id give size 3 and two ids.
                if (!TextUtils.isEmpty(file.getImageId())) {
                    AppUtils.appendImageId(file, builder, "|");
                }
            }
        }
        String picIds;
        // The builder is trimmed by substringChecked only when builderContains returns true;
        // otherwise its full text is used.
        if (AppUtils.builderContains(builder, "picIdSb.toString()", "|", false, 2)) {
            picIds = AppUtils.substringChecked(builder, -1, 0, "picIdSb.substring(0, picIdSb.length - 1)");
        } else {
            picIds = builder.toString();
        }
        fragment.exportShareContent(size, text, picIds);
    }
}
