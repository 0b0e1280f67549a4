/*
 * Row holder for ImportPdfActivity's file list that toggles a file's selection on click. It keeps
 * the activity's selectedFiles list, its adapter and its import button in step. A click flips the
 * bean's select flag and checkbox, then adds or removes the bean; in single-file mode it first
 * clears any earlier selection. It then redraws the whole list and rewrites the import button:
 * dimmed with the plain label when nothing is selected, otherwise fully opaque with a count.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.util.ArrayList;

import app.resource.ThemeManager;

public final class ImportPdfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;
    /**
     * Not set in the constructor; it must be bound before the first click, because onClick reads
     * it directly.
     */
    public FileInfoBean fileInfo;
    public final TextView nameView;
    public final ImageView iconView;
    public final TextView dateView;

    public final ImportPdfActivity activity;

    public ImportPdfViewHolder(ImportPdfActivity activity, View view) {
        super(view);
        this.activity = activity;
        nameView = view.findViewById(R.id.name);
        iconView = view.findViewById(R.id.icon);
        dateView = view.findViewById(R.id.date);
        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector3));
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The new state is the opposite of the bean's flag, and checkbox and bean are set together
        // so the row and the data agree.
        boolean check = !fileInfo.isSelect();
        checkBox.setChecked(check);
        fileInfo.setSelect(check);
        if (fileInfo.isSelect()) {
            // Single-file mode: drop the previous selection first
            if (activity.limitOneFile && activity.selectedFiles.size() > 0) {
                for (FileInfoBean selectedFile : activity.selectedFiles) {
                    selectedFile.setSelect(false);
                }
                activity.selectedFiles.clear();
            }
            activity.selectedFiles.add(fileInfo);
        } else {
            activity.selectedFiles.remove(fileInfo);
        }
        // The whole list is redrawn because, in single-file mode, other rows' checkboxes change as
        // well.
        activity.adapter.notifyDataSetChanged();
        ArrayList<FileInfoBean> selectedFiles = activity.selectedFiles;
        if (selectedFiles.isEmpty()) {
            activity.mTvImport.setAlpha(0.3f);
            activity.mTvImport.setText(R.string.text_import);
        } else {
            activity.mTvImport.setAlpha(1f);
            String text = activity.getString(R.string.import_file_count_format);
            String count2;
            int countAll = 0;
            if (AppUtils2.isListEmpty(selectedFiles)) {
                count2 = "";
            } else {
                for (FileInfoBean fileInfoBean : selectedFiles) {
                    // Page counts of all selected PDFs are summed and stored as inputLimit; files
                    // of 3 and 5 pages give 8.
                    countAll += fileInfoBean.getPdfPage();
                }
                activity.inputLimit = countAll;
                // With limitEnabled the label shows pages against the limit, such as 8/20;
                // otherwise it shows the number of files, such as 2.
                if (activity.limitEnabled) {
                    count2 = countAll + "/" + activity.limitCount;
                } else {
                    count2 = String.valueOf(selectedFiles.size());
                }
            }
            activity.mTvImport.setText(String.format(text, count2));
        }
    }
}
