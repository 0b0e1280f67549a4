/*
 * On click, reports a copy-confirm button event and opens the fragment's move-or-copy dialog for
 * the list given at construction, passing true, where the move path in FolderActionListener passes
 * false.
 */
package app.file.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;
import java.util.Objects;

public final class FolderCopyClickListener implements View.OnClickListener {

    public final FolderClassifyFragment fragment;
    public final List selected;

    public FolderCopyClickListener(FolderClassifyFragment fragment, List selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        FolderClassifyFragment fragment = this.fragment;
        List selected = this.selected;
        Objects.requireNonNull(fragment);
        EventReporter.instance.reportFmBtn("copy_define");
        fragment.showMoveOrCopyDialog(selected, true);
    }
}
