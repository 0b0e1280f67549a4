/*
 * LiveData observer for the table result screen, whose mode says what the value is: 0 a new
 * ScanFile list, 1 a translation, 2 the index of one changed file, 3 an error message for a toast,
 * and any other mode a target to share through the export dialog. Each mode casts the value to
 * that type, so a mismatched value throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;

import java.util.ArrayList;

public final class ViewModelObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;
    public final int mode;

    public ViewModelObserver(TableSlideRecognitionResultFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object value) {
        TableSlideRecognitionResultFragment target = this.fragment;

        switch (mode) {
            case 0: {
                ArrayList<ScanFile> updatedList = (ArrayList) value;

                // After this and the adapter assignment below, the fragment and adapter share the
                // same list object, so a later change through either is seen by both.
                target.scanFiles = updatedList;
                SlideRecognitionResultPagerAdapter pagerAdapter = target.pagerAdapter;


                // Whether the adapter already had a list is read before it is overwritten, so the
                // pager is positioned only on the first delivery.
                boolean hasExistingData = pagerAdapter.scanFiles != null;
                pagerAdapter.scanFiles = updatedList;
                // Cached child fragments are dropped before notifying, so none from the old list
                // are kept.
                pagerAdapter.fragments.clear();
                pagerAdapter.notifyDataSetChanged();


                if (!hasExistingData) {
                    // An initialPosition inside the list is used; otherwise page 0: with 5 files,
                    // 3 opens page 3 and 7 or -1 opens page 0.
                    if (target.initialPosition >= 0 && target.initialPosition < target.scanFiles.size()) {
                        target.mViewPager.setCurrentItem(target.initialPosition);
                    } else {
                        target.mViewPager.setCurrentItem(0);
                    }
                }

                target.updatePageIndicator();
                break;
            }
            case 1: {
                SingleTranslationResult singleTranslationResult = (SingleTranslationResult) value;

                target.resultStatus = 4;
                target.updateLayoutByStatus();
                target.updatePageIndicator();
                String srcText;
                // Mode 9 translates only the current page's recognized text, which requires
                // currentPosition to index scanFiles, and a null entry gives an empty string;
                // other modes use all copied text.
                if (target.selectedMode == 9) {
                    ScanFile currentScanFile = (ScanFile) target.scanFiles.get(target.currentPosition);
                    if (currentScanFile != null) {
                        srcText = currentScanFile.getRecognize();
                    } else {
                        srcText = "";
                    }
                } else {
                    srcText = target.getCopyAllText();
                }
                target.mTextTranslationLayout.bindTranslation(srcText,singleTranslationResult);
                break;
            }
            case 2: {
                int changedIndex = (Integer) value;

                // An index outside the fragment's list is ignored, and the indicator is then not
                // refreshed.
                if (target.scanFiles != null && changedIndex >= 0 && changedIndex < target.scanFiles.size()) {
                    SlideRecognitionResultPagerAdapter activeAdapter = target.pagerAdapter;
                    ScanFile updatedScanFile = (ScanFile) target.scanFiles.get(changedIndex);


                    ArrayList<ScanFile> pagerList = activeAdapter.scanFiles;
                    if (pagerList != null && changedIndex >= 0 && changedIndex < pagerList.size()) {
                        // While the adapter still shares the fragment's list, this set stores the
                        // element already there.
                        activeAdapter.scanFiles.set(changedIndex, updatedScanFile);
                        // The cache entry is removed after the lookup, and the child is put back
                        // under its own position after rebinding.
                        ScanFileItemFragment childItem = activeAdapter.getFragment(changedIndex);
                        activeAdapter.fragments.remove(changedIndex);

                        if (childItem != null) {
                            // A child with no container view is left out of the cache and not
                            // rebound.
                            if (childItem.containerView == null) {
                                String tag = app.log2.Logger.lineSeparator;
                            } else {
                                ScanFile currentScanFile = childItem.scanFile;
                                if (currentScanFile != null) {
                                    // The child rebinds from its own scanFile field, passing
                                    // false, rather than from updatedScanFile.
                                    childItem.bindData(currentScanFile, false);
                                    SlideRecognitionResultPagerAdapter helper = childItem.pagerAdapter;
                                    if (helper != null) {
                                        int pos = childItem.position;
                                        String state = helper.mode.toString();
                                        String tag = app.log2.Logger.lineSeparator;
                                        helper.fragments.put(pos, childItem);
                                    }
                                }
                            }
                        }
                    }
                    target.updatePageIndicator();
                }
                break;
            }

            case 3: {
                String errorMsg = (String) value;
                ToastUtils.showToast(errorMsg);
                break;
            }

            default: {
                String targetIdentifier = (String) value;
                // Without an export dialog the share target is dropped.
                if (target.exportDialog != null) {
                    target.exportDialog.shareCurrentFile(targetIdentifier);
                }
                break;
            }
        }
    }
}
