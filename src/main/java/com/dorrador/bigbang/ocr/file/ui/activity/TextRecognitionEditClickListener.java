/*
 * Forwards debounced clicks to the edit screen's onViewClicked. ButterKnife's base class drops
 * clicks that come in a rapid burst. Every caseIndex from 0 to 10, and the default, makes the same
 * call, so onViewClicked must tell the buttons apart by the view it receives.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TextRecognitionEditClickListener extends DebouncingOnClickListener {
    public final int caseIndex;
    public final TextRecognitionResultEditActivity activity;

    public TextRecognitionEditClickListener(TextRecognitionResultEditActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void doClick(View p) {
        // The branches are identical. A new button index needs no new case unless it should call
        // something else.
        switch (this.caseIndex) {
            case 0:
                activity.onViewClicked(p);
                break;
            case 1:
                activity.onViewClicked(p);
                break;
            case 2:
                activity.onViewClicked(p);
                break;
            case 3:
                activity.onViewClicked(p);
                break;
            case 4:
                activity.onViewClicked(p);
                break;
            case 5:
                activity.onViewClicked(p);
                break;
            case 6:
                activity.onViewClicked(p);
                break;
            case 7:
                activity.onViewClicked(p);
                break;
            case 8:
                activity.onViewClicked(p);
                break;
            case 9:
                activity.onViewClicked(p);
                break;
            case 10:
                activity.onViewClicked(p);
                break;
            default:
                activity.onViewClicked(p);
        }
    }
}
