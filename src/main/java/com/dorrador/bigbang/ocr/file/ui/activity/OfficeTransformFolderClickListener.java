/*
 * Forwards debounced clicks to the activity's onViewClicked. ButterKnife's base class calls
 * doClick only when the click doesn't come in a rapid burst, so a double tap fires once. Every
 * caseIndex, including the default, makes the same call, so onViewClicked must tell the clicks
 * apart by the view passed in.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OfficeTransformFolderClickListener extends DebouncingOnClickListener {
    public final int caseIndex;
    public final OfficeTransformFolderActivity activity;

    public OfficeTransformFolderClickListener(OfficeTransformFolderActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void doClick(View p) {
        // All branches are identical. Only changing the call made in a branch would make caseIndex
        // matter.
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
            default:
                activity.onViewClicked(p);
                break;
        }
    }
}
