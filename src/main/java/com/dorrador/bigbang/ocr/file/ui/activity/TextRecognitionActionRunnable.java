/*
 * Runs the bottom bar actions of the text recognition result editor, with type choosing the
 * action. Types 0 and 1 expand and collapse a second bottom bar over 200 ms, driving its height
 * and the content's top margin from the same animated value. Type 2 and any unlisted value save
 * and finish. Type 3 copies and type 5 translates, each choosing between a direct fragment call, a
 * choice dialog and an error toast. Type 4 replays the share button's click, 6 opens the adjust
 * popup, and 7 passes the bar container's height to the slide fragment.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.Iterator;

import app.tasks.ShareDialogPresets;

public final class TextRecognitionActionRunnable implements Runnable {
    public final int type;

    public final TextRecognitionResultEditActivity activity;

    public TextRecognitionActionRunnable(TextRecognitionResultEditActivity textRecognitionResultEditActivity, int i) {
        this.type = i;
        this.activity = textRecognitionResultEditActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                // Expand the second bottom bar
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = this.activity;
                // The height is set to zero before the bar becomes visible, so the expansion
                // starts from nothing instead of from the bar's laid-out size.
                textRecognitionResultEditActivity.llBottomBarSecond.getLayoutParams().height = 0;
                textRecognitionResultEditActivity.llBottomBarSecond.requestLayout();
                textRecognitionResultEditActivity.llBottomBarSecond.setVisibility(View.VISIBLE);
                // The animation runs from 0 to the root view's measured height, so the root view
                // must already be measured. At a measured height of 600 px, each frame sets the
                // bar height and the top margin to the same value between 0 and 600.
                int[] iArr = {0, textRecognitionResultEditActivity.completeRootView.getMeasuredHeight()};
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textRecognitionResultEditActivity.completeRootView.getLayoutParams();
                ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
                ofInt.setInterpolator(new LinearInterpolator());
                // Update listener type 0 applies each value to llBottomBarSecond and to
                // completeRootView through these params.
                ofInt.addUpdateListener(new BottomBarAnimatorUpdateListener(this, layoutParams, 0));
                ofInt.addListener(new ActivityAnimatorListener(this, layoutParams, 1));
                ofInt.setDuration(200);
                ofInt.start();
                return;
            case 1:
                // Collapse the second bottom bar
                // The divider is hidden at once. The remaining views change only when
                // ViewVisibilityAnimatorListener type 1 sees the animation end.
                activity.mBottomBarDivisionLine2.setVisibility(View.GONE);
                int measuredHeight = activity.completeRootView.getMeasuredHeight();
                int[] iArr2 = {measuredHeight, 0};
                ValueAnimator ofInt2 = ValueAnimator.ofInt(iArr2);
                ofInt2.setInterpolator(new LinearInterpolator());
                ofInt2.addUpdateListener(new BottomBarAnimationListener(this, measuredHeight, 0));
                ofInt2.addListener(new ViewVisibilityAnimatorListener(this, 1));
                ofInt2.setDuration(200);
                ofInt2.start();
                return;
            case 2:
                this.activity.saveAndFinish();
                return;
            case 3:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity3 = this.activity;
                if (textRecognitionResultEditActivity3.isTableMode()) {
                    // isEmpty comes from the current file only, while z is set when any scan file
                    // has a request value of 99.
                    boolean isEmpty = TextUtils.isEmpty(textRecognitionResultEditActivity3.currentFile.getExcelResult());
                    Iterator it = textRecognitionResultEditActivity3.scanFiles.iterator();
                    boolean z = false;
                    while (it.hasNext()) {
                        if (((ScanFile) it.next()).getRequest() == 99) {
                            z = true;
                        }
                    }
                    // With a single file the choice dialog is skipped: an empty table result shows
                    // a toast, and otherwise the fragment copies directly.
                    if (textRecognitionResultEditActivity3.scanFiles.size() == 1) {
                        if (isEmpty) {
                            ToastUtils.showToast(textRecognitionResultEditActivity3.getString(R.string.recognition_excel_empty));
                            return;
                        } else {
                            textRecognitionResultEditActivity3.slideFragment.copyText(false);
                            return;
                        }
                    }
                    // With several files, the dialog gets z and isEmpty through the two
                    // ExportDialogClickListener instances, types 0 and 1.
                    ShareDialogPresets.showCopyResultDialog(z, isEmpty, textRecognitionResultEditActivity3, textRecognitionResultEditActivity3.getString(R.string.copy), new ExportDialogClickListener(textRecognitionResultEditActivity3, z, 0), new ExportDialogClickListener(textRecognitionResultEditActivity3, isEmpty, 1));
                    return;
                } else if (textRecognitionResultEditActivity3.hasTextResult || textRecognitionResultEditActivity3.textMode) {
                    // Only text mode with more than one file goes through the choice dialog. A
                    // single file, or a text result outside text mode, copies straight from the
                    // fragment.
                    if (textRecognitionResultEditActivity3.textMode && textRecognitionResultEditActivity3.scanFiles.size() != 1) {
                        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = textRecognitionResultEditActivity3.slideFragment;
                        if (textSlideRecognitionResultFragment != null) {
                            // noTextContent is set from the current page's text, with null or zero
                            // length counting as empty, and is passed to the dialog as its empty
                            // flag.
                            if (textSlideRecognitionResultFragment.getCurrentText() == null || textRecognitionResultEditActivity3.slideFragment.getCurrentText().length() == 0) {
                                textRecognitionResultEditActivity3.noTextContent = true;
                            } else {
                                textRecognitionResultEditActivity3.noTextContent = false;
                            }
                            ShareDialogPresets.showCopyResultDialog(false, textRecognitionResultEditActivity3.noTextContent, textRecognitionResultEditActivity3, textRecognitionResultEditActivity3.getString(R.string.copy), new TextResultClickListener(textRecognitionResultEditActivity3, 4), new TextResultClickListener(textRecognitionResultEditActivity3, 6));
                            return;
                        }
                        // With no slide fragment, nothing happens in this branch.
                        return;
                    }
                    textRecognitionResultEditActivity3.slideFragment.copyText(false);
                    return;
                } else {
                    ToastUtils.showToast(textRecognitionResultEditActivity3.getString(R.string.recognize_copy_error_tip));
                    return;
                }
            case 4:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity4 = this.activity;
                // The share button's own click path runs the share.
                textRecognitionResultEditActivity4.onClick(textRecognitionResultEditActivity4.tvRecognizeMultiWordSaveOrShare);
                return;
            case 5:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity5 = this.activity;
                if (textRecognitionResultEditActivity5.textMode) {
                    // Text mode reports under trans_text and other modes under trans_words, both
                    // with the activity's report params.
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("trans_text", textRecognitionResultEditActivity5.getReportParams());
                    // Translation in text mode needs a text result first; without one, the same
                    // error toast as for copy is shown.
                    if (!textRecognitionResultEditActivity5.hasTextResult) {
                        ToastUtils.showToast(textRecognitionResultEditActivity5.getString(R.string.recognize_copy_error_tip));
                        return;
                    } else if (textRecognitionResultEditActivity5.slideFragment == null) {
                        return;
                    } else {
                        // A single file translates directly. Several files open the choice dialog
                        // with TextResultClickListener types 7 and 8, after noTextContent is
                        // refreshed from the current page.
                        if (textRecognitionResultEditActivity5.scanFiles.size() == 1) {
                            textRecognitionResultEditActivity5.slideFragment.translateText(false);
                            return;
                        }
                        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment2 = textRecognitionResultEditActivity5.slideFragment;
                        if (textSlideRecognitionResultFragment2.getCurrentText() == null || textRecognitionResultEditActivity5.slideFragment.getCurrentText().length() == 0) {
                            textRecognitionResultEditActivity5.noTextContent = true;
                        } else {
                            textRecognitionResultEditActivity5.noTextContent = false;
                        }
                        ShareDialogPresets.showCopyResultDialog(false, textRecognitionResultEditActivity5.noTextContent, textRecognitionResultEditActivity5, textRecognitionResultEditActivity5.getString(R.string.translate), new TextResultClickListener(textRecognitionResultEditActivity5, 7), new TextResultClickListener(textRecognitionResultEditActivity5, 8));
                        return;
                    }
                } else {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("trans_words", textRecognitionResultEditActivity5.getReportParams());
                    // Outside text mode, translation goes straight to the fragment whenever it
                    // exists, with no text-result check.
                    TextSlideRecognitionResultFragment textSlideRecognitionResultFragment3 = textRecognitionResultEditActivity5.slideFragment;
                    if (textSlideRecognitionResultFragment3 != null) {
                        textSlideRecognitionResultFragment3.translateText(false);
                        return;
                    }
                    return;
                }
            case 6:
                // The popup is anchored below tvAdjust with an x offset of -180 px and a y offset
                // of -10 dp converted to pixels.
                this.activity.adjustPopup.showAsDropDown(this.activity.tvAdjust, -180, AppUtils2.dpToPx(-10.0f));
                return;
            case 7:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity6 = this.activity;
                TextSlideRecognitionResultFragment textSlideRecognitionResultFragment4 = textRecognitionResultEditActivity6.slideFragment;
                if (textSlideRecognitionResultFragment4 != null) {
                    // The fragment is given the container's current height; getHeight returns 0
                    // until the container has been laid out.
                    textSlideRecognitionResultFragment4.setBottomHeight(textRecognitionResultEditActivity6.bottomBarContainer.getHeight());
                    return;
                }
                return;
            default:
                // Any type not listed above behaves like type 2 and saves and finishes.
                this.activity.saveAndFinish();
                return;
        }
    }
}
