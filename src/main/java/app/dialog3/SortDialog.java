/*
 * Sort and view sheet for the folder list. Layout and sort choices are kept in the MMKV store
 * under "is_grid_style", "file_sort_type" and "file_sort_asc". onClick writes them through
 * MultiTargetHandler.sInstance, calls refreshSortState to redraw the controls from the stored
 * values, then has the folder fragment restyle or refresh. The selection and PDF-import entries
 * hand off to FolderClassifyFragment and close the dialog. The view fields and folderFragment are
 * assigned from outside and must be set before either method runs.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.bubble.BubbleTipWindow;
import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;

/**
 * Dialog for sort and view options.
 */
public final class SortDialog extends Dialog implements View.OnClickListener {
    public ViewGroup sortOptionsContainer;

    public View listOptionView;
    public View gridOptionView;
    public AppCompatImageButton gridButton;
    public View nameSortIcon;
    public View createTimeSortIcon;
    public View modifyTimeSortIcon;
    public View selectOptionView;
    public FolderClassifyCallback folderFragment;
    /**
     * Sort type as last read by refreshSortState. onClick compares against it to tell a change of
     * sort key from a repeat tap, so refreshSortState must have run once before any sort row is
     * tapped.
     */
    public String sortType;
    public View sortPanel;
    public AppCompatImageButton listButton;
    public BubbleTipWindow sortAdapter;
    public TextView nameAscLabel;
    public TextView nameDescLabel;
    public TextView createTimeOldLabel;
    public TextView createTimeNewLabel;
    public TextView modifyTimeOldLabel;
    public TextView modifyTimeNewLabel;
    public SortDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Defaults when a key is absent: list layout, "create_time" sort, and descending order.
     */
    public void refreshSortState() {
        // In grid mode, gridButton is selected and gets the concave background; list mode is the
        // mirror image. Resource 0 clears the background.
        boolean isGrid = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false);
        gridButton.setSelected(isGrid);
        gridButton.setBackgroundResource(isGrid ? R.drawable.concave_bg : 0);
        listButton.setSelected(!isGrid);
        listButton.setBackgroundResource(!isGrid ? R.drawable.concave_bg : 0);
        String sortTypeValue = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "create_time");
        this.sortType = sortTypeValue;
        boolean isAsc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
        // Maps the stored type to a branch: "modify_time" to 0, "create_time" to 1, "name" to 2,
        // and any other value to -1, which changes nothing. For example, a stored "name" with
        // ascending true shows only the name icon, labelled A then Z.
        int sortBranch = 1;
        switch (sortTypeValue) {
            case "name":
                sortBranch = 2;
                break;
            case "modify_time":
                sortBranch = 0;
                break;
            case "create_time":
                break;
            default:
                sortBranch = -1;
                break;
        }
        switch (sortBranch) {
            case 0:
                // The hidden icons are INVISIBLE, so they keep their space in the layout.
                this.modifyTimeSortIcon.setVisibility(View.VISIBLE);
                // Descending swaps the texts of the two labels, so their order shows the current
                // direction.
                if (isAsc) {
                    this.modifyTimeOldLabel.setText("\u65e7");
                    this.modifyTimeNewLabel.setText("\u65b0");
                } else {
                    this.modifyTimeOldLabel.setText("\u65b0");
                    this.modifyTimeNewLabel.setText("\u65e7");
                }
                this.createTimeSortIcon.setVisibility(View.INVISIBLE);
                this.nameSortIcon.setVisibility(View.INVISIBLE);
                return;
            case 1:
                this.createTimeSortIcon.setVisibility(View.VISIBLE);
                if (isAsc) {
                    this.createTimeOldLabel.setText("\u65e7");
                    this.createTimeNewLabel.setText("\u65b0");
                } else {
                    this.createTimeOldLabel.setText("\u65b0");
                    this.createTimeNewLabel.setText("\u65e7");
                }
                this.nameSortIcon.setVisibility(View.INVISIBLE);
                this.modifyTimeSortIcon.setVisibility(View.INVISIBLE);
                return;
            case 2:
                this.nameSortIcon.setVisibility(View.VISIBLE);
                if (isAsc) {
                    // Name sort reads "A" then "Z" when ascending and "Z" then "A" when
                    // descending.
                    this.nameAscLabel.setText("A");
                    this.nameDescLabel.setText("Z");
                } else {
                    this.nameAscLabel.setText("Z");
                    this.nameDescLabel.setText("A");
                }
                this.createTimeSortIcon.setVisibility(View.INVISIBLE);
                this.modifyTimeSortIcon.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        // cancel() goes through the dialog's cancel path. The close id matches none of the
        // branches below, so nothing else runs.
        if (view.getId() == R.id.close) {
            cancel();
        }
        // isAsc starts true and is cleared only when the stored order is ascending, so the
        // direction toggles always write the opposite. An absent key reads as ascending here, so
        // the first toggle stores descending.
        boolean isAsc = true;
        // The grid and list buttons store the flag, redraw the buttons, and have the fragment
        // rebuild its RecyclerView style; the dialog stays open.
        if (view.getId() == R.id.grid) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("thumb");
            MultiTargetHandler.sInstance.putBoolean("is_grid_style", true);
            refreshSortState();
            this.folderFragment.fragment.setRecyclerViewStyle();
        } else if (view.getId() == R.id.list) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("list");
            MultiTargetHandler.sInstance.putBoolean("is_grid_style", false);
            refreshSortState();
            this.folderFragment.fragment.setRecyclerViewStyle();
        } else if (view.getId() == R.id.name_layout) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("file_name");
            MultiTargetHandler.sInstance.putString("file_sort_type", "name");
            if (!this.sortType.equals("name")) {
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
            }
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.name) {
            if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", true)) {
                isAsc = false;
            }
            MultiTargetHandler.sInstance.putBoolean("file_sort_asc", isAsc);
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.create_time_layout) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("create_time");
            MultiTargetHandler.sInstance.putString("file_sort_type", "create_time");
            if (!this.sortType.equals("create_time")) {
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
            }
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.create_time) {
            if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", true)) {
                isAsc = false;
            }
            MultiTargetHandler.sInstance.putBoolean("file_sort_asc", isAsc);
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.modify_time_layout) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("modify_time");
            MultiTargetHandler.sInstance.putString("file_sort_type", "modify_time");
            if (!this.sortType.equals("modify_time")) {
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
            }
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.modify_time) {
            if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", true)) {
                isAsc = false;
            }
            MultiTargetHandler.sInstance.putBoolean("file_sort_asc", isAsc);
            refreshSortState();
            this.folderFragment.refreshAfterSync();
        } else if (view.getId() == R.id.select_file_layout) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("select_file");
            FolderClassifyFragment.enterSelectionMode(this.folderFragment.fragment, null);
            dismiss();
        } else if (view.getId() == R.id.import_file_layout) {
            FolderClassifyCallback callback = this.folderFragment;
            PdfImportTask2.getInstance();
            // reset the shared import state before starting a new import
            PdfImportTask2.pdfDirectoryId = "";
            FolderClassifyFragment.invokeStartImportPdf(callback.fragment);
            dismiss();
            // Once an import has started, the import feature tips flag is turned off so those tips
            // are not offered again.
            MultiTargetHandler.sInstance.putBoolean("should_show_import_pdf_feature_tips", false);
        }
    }
}
