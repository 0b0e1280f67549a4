package app.file.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;

/**
 * Reports a move_define button event and then asks the fragment to move the items list given at
 * construction, passing false as the second argument to moveFolders.
 */
public final class FolderMoveClickListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;
    public final List items;

    public FolderMoveClickListener(FolderClassifyFragment fm, List list) {
        this.fragment = fm;
        this.items = list;
    }

    @Override
    public final void onClick(View v) {
        FolderClassifyFragment fm = this.fragment;
        EventReporter.instance.reportFmBtn("move_define");
        fm.moveFolders(this.items, false);
    }
}
