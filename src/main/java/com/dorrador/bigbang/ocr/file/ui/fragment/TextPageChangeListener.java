/*
 * Reacts to the keyboard for a SlideTextResultItem. When the keyboard appears during editing, the
 * host leaves selection mode. When it hides, editing ends, the text view loses focus and, if a
 * host is set, a FolderTaskRunnable is posted 100 ms later.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.utils.KeyboardListener;

public final class TextPageChangeListener implements KeyboardListener {
    public final int caseIndex;
    public final SlideTextResultItem item;

    public TextPageChangeListener(SlideTextResultItem item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
    }

    @Override
    public void onKeyboardShown(int height) {
        SlideTextResultItem item0 = item;
        if (item0.isEditing) {
            TextResultActions c = item0.resultHost;
            if (c != null) {
                c.setSelectionMode(false);
            }
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        SlideTextResultItem item0 = item;
        item0.isEditing = false;
        item0.textEditView.clearFocus();
        if (item0.resultHost != null) {
            item0.handler.postDelayed(new FolderTaskRunnable(this, 5), 100);
        }
    }
}
