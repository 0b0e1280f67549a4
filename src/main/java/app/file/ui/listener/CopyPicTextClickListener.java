/*
 * On click, exports the current page's recognized text. It reports the click, and shows a notice
 * and stops when the page has no text. Otherwise it builds a '|'-separated image-id string from
 * the current file and passes the text and the ids to the slide fragment's exportShareContent with
 * mode 1.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CopyPicTextClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public CopyPicTextClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextRecognitionResultEditActivity activity = this.activity;
        Objects.requireNonNull(activity);
        EventReporter.instance.reportBtnDefault("this_pic");
        // When noTextContent is set, only the notice is shown and nothing is exported.
        if (activity.noTextContent) {
            ToastUtils.showToast("当前页面未找到文字");
            return;
        }
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = activity.slideFragment;
        String pageText = activity.getTextByMode(false);
        // The list holds only the current file, so the loop runs exactly once.
        List<ScanFile> singletonList = Collections.singletonList(activity.currentFile);
        StringBuilder sb = new StringBuilder("");
        if (singletonList != null) {
            for (ScanFile scanFile : singletonList) {
                // A file with an empty image id adds nothing, leaving picIds as "".
                if (!TextUtils.isEmpty(scanFile.getImageId())) {
                    AppUtils.appendImageId(scanFile, sb, "|");
                }
            }
        }
        String picIds;
        // When the AppUtils check on the builder and "|" passes, a substring taken through
        // substringChecked is used. Otherwise the builder's full text is used.
        if (AppUtils.builderContains(sb, "picIdSb.toString()", "|", false, 2)) {
            picIds = AppUtils.substringChecked(sb, -1, 0, "picIdSb.substring(0, picIdSb.length - 1)");
        } else {
            picIds = sb.toString();
            Intrinsics.checkNotNullExpressionValue(picIds, "picIdSb.toString()");
        }
        // The fragment field is read before the text is built. It must be non-null here or this
        // call throws.
        textSlideRecognitionResultFragment.exportShareContent(1, pageText, picIds);
    }
}
