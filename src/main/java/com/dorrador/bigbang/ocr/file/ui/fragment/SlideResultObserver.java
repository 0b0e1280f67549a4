/*
 * Observes LiveData for a TextSlideRecognitionResultFragment, and caseIndex decides how each
 * emitted value is read: a new file list, a changed position, a toast message, a translation
 * result or a share file path. The list and position cases keep the fragment's files, the pager
 * adapter's scanFiles and its cached item fragments in step, then refresh the page index and
 * arrows. Each case casts the value, so every instance must observe a source of the matching type.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import java.util.ArrayList;

import app.log2.Logger;

public final class SlideResultObserver implements Observer<Object> {
    public final int caseIndex;
    public final TextSlideRecognitionResultFragment fragment;

    public SlideResultObserver(TextSlideRecognitionResultFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        int index = caseIndex;
        TextSlideRecognitionResultFragment f = fragment;

        switch (index) {
            case 0: {
                // Data list changed
                f.files = (ArrayList<ScanFile>) o;

                // In cachedMode 1 a fresh pager adapter is installed on every list change before
                // the data below is applied. Otherwise the existing adapter is reused.
                if (f.cachedMode == 1) {
                    f.pagerAdapter = new SlideRecognitionResultPagerAdapter(f.getChildFragmentManager(),
                            f, f);
                    f.mViewPager.setAdapter(f.pagerAdapter);
                }
                // Update adapter data
                SlideRecognitionResultPagerAdapter adapter = f.pagerAdapter;
                adapter.scanFiles = f.files;
                // The cached item fragments are cleared so that none stays bound to a file of the
                // previous list.
                adapter.fragments.clear();
                adapter.notifyDataSetChanged();
                f.mViewPager.setCurrentItem(f.currentPosition);
                // Reading the page back keeps currentPosition equal to the page the pager actually
                // shows.
                f.currentPosition = f.mViewPager.getCurrentItem();
                f.updateIndexAndArrows();
                return;
            }

            case 1: {
                // Item update specified by position
                int position = (Integer) o;
                ArrayList<ScanFile> files = f.files;
                // A missing list or an out-of-range position is ignored entirely, including the
                // index refresh.
                if (files != null && position >= 0 && position < files.size()) {
                    SlideRecognitionResultPagerAdapter adapter = f.pagerAdapter;
                    ScanFile file = (ScanFile) f.files.get(position);
                    ArrayList data = adapter.scanFiles;
                    // The file is copied into the adapter's list only when that index also exists
                    // there.
                    if (data != null && position >= 0 && position < data.size()) {
                        adapter.scanFiles.set(position, file);
                        // The cached entry is removed after the lookup. Once its page has been
                        // rebound, the fragment is put back under its own position.
                        ScanFileItemFragment itemFragment = adapter.getFragment(position);
                        adapter.fragments.remove(position);
                        if (itemFragment != null) {
                            if (itemFragment.containerView == null) {
                                String tag = Logger.TAG;
                            } else {
                                ScanFile scanFile = itemFragment.scanFile;
                                if (scanFile != null) {
                                    // The page is rebound only if its view exists and it already
                                    // holds a file, and the bind uses that held file rather than
                                    // the one just copied.
                                    itemFragment.bindData(scanFile, false);
                                    SlideRecognitionResultPagerAdapter itemAdapter = itemFragment.pagerAdapter;
                                    if (itemAdapter != null) {
                                        int itemPosition = itemFragment.position;
                                        itemAdapter.mode.toString();
                                        String tag = Logger.TAG;
                                        itemAdapter.fragments.put(itemPosition, itemFragment);
                                    }
                                }
                            }
                        }
                    }
                    // The index and arrows refresh for any in-range position, even when the
                    // adapter's list was too short.
                    f.updateIndexAndArrows();
                }
                return;
            }

            case 2: {
                String msg = (String) o;
                ToastUtils.show(msg);
                return;
            }

            case 3: {
                // Translation result
                SingleTranslationResult result = (SingleTranslationResult) o;
                TranslateDialog dialog = f.translateDialog;
                // The translated content becomes the dialog's sourceText and is also handed to the
                // layout along with the full result.
                String transResult = dialog.sourceText = result.getContent();
                dialog.translationResult = result;
                // Display the translation result in the dialog
                TextTranslationLayout layout = dialog.textTranslationLayout;
                if (layout != null) {
                    layout.bindTranslation(transResult, result);
                }
                // A dialog that is already added is not shown again, since adding an attached
                // fragment again throws IllegalStateException.
                if (!f.translateDialog.isAdded()) {
                    f.translateDialog.show(f.getChildFragmentManager(), "TranslateDialog");
                }
                return;
            }

            default: {
                // Any other index treats the value as a file path for the current share handler.
                // With no handler, the path is dropped.
                String shareFilePath = (String) o;
                ShareHandler shareTask = f.exportTask;
                if (shareTask != null) {
                    shareTask.shareCurrentFile(shareFilePath);
                }
                return;
            }
        }
    }
}
