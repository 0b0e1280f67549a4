/*
 * Handles row clicks for three kinds of list, choosing the behaviour by mode. Mode 0, and any mode
 * other than 1, runs a single-choice theme picker, each over its own theme adapter and bean types.
 * Mode 1 toggles a file in a multi-select import list. One listener is built per row and keeps the
 * adapter, the row's bean or holder, and the position. A click changes the adapter's shared
 * selection state, then either refreshes the whole list or reports the new selection to the
 * adapter's callback.
 */
package app.ocr.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.adapter.ThemeAdapter;
import com.dorrador.bigbang.ocr.bean.ThemeBean;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.OfficeTransformAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.ImportFileHolder;

import java.io.Serializable;
import java.util.Iterator;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object target;
    public final int position;
    public final int mode;

    /**
     * The target must match the mode or the cast in onClick fails: the first-package ThemeBean for
     * mode 0, or the person-package ThemeBean for any mode other than 0 and 1.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Serializable o, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.target = o;
        this.position = position;
    }

    /**
     * Fixes mode 1 and keeps the row's holder as the target, so the click can update that row's
     * check box.
     */
    public ItemClickListener(OfficeTransformAdapter adapter, int position, ImportFileHolder holder) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ThemeBean themeBean = (ThemeBean) this.target;
                // The flag written here is cleared again by the reset loop below, so its only
                // lasting effect is deciding whether the listener fires with the theme path.
                if (!themeBean.select) {
                    themeBean.select = true;
                    ThemeAdapter obj = (ThemeAdapter) this.adapter;
                    String themePath = themeBean.themePath;
                    obj.listener.onThemeSelected(themePath);
                } else {
                    themeBean.select = false;
                }

                ThemeAdapter adapter = (ThemeAdapter) this.adapter;

                Iterator iterator = adapter.items.iterator();

                // 使用器关闭所有主题.
                while (iterator.hasNext()) {
                    ((ThemeBean) iterator.next()).select = false;
                }
                // After the reset, only the clicked row is marked, and only if position is below
                // the list size. So clicking an already selected theme keeps it selected but
                // notifies nobody: with rows 0..2 and row 1 selected, clicking row 1 leaves row 1
                // selected and fires no listener.
                int legalPosition = position;
                if (legalPosition < adapter.items.size()) {
                    // 设置当期选中的主题.
                    ((ThemeBean) adapter.items.get(legalPosition)).select = true;
                }

                // A full refresh is needed because any row's flag may have changed.
                adapter.notifyDataSetChanged();
                break;
            case 1:
                OfficeTransformAdapter finalAdapter = (OfficeTransformAdapter) this.adapter;
                finalAdapter.selectedFiles = finalAdapter.selectedFiles;

                // The bean is read from files by position, so position must still index the
                // current list.
                final FileInfoBean info =
                        (FileInfoBean) finalAdapter.files.get(this.position);
                // Membership in selectedFiles, not the bean's own flag, decides whether this click
                // selects or deselects. The contains guards below keep the list free of
                // duplicates.
                if (finalAdapter.selectedFiles.contains(finalAdapter.files.get(this.position))) {
                    // 取消选中
                    info.setSelect(false);
                    if (finalAdapter.selectedFiles.contains(info)) {
                        finalAdapter.selectedFiles.remove(info);
                    }
                } else {
                    // 执行选中
                    info.setSelect(true);
                    if (!finalAdapter.selectedFiles.contains(info)) {
                        finalAdapter.selectedFiles.add(info);
                    }
                }

                ((ImportFileHolder) this.target).checkBox.setChecked(info.isSelect());
                if (finalAdapter.callbackActivity != null) {
                    if (finalAdapter.selectedFiles.size() == 0) {
                        finalAdapter.callbackActivity.onSelectionCleared();
                    }
                }

                // The callback is chosen by the count after the change: 0 gives cleared, 1 gives
                // single and more gives multiple. With 3 files, selecting the third calls
                // onMultipleSelected and then onAllSelected.
                if (finalAdapter.callbackActivity != null) {
                    if (finalAdapter.selectedFiles.size() == 0) {
                        finalAdapter.callbackActivity.onSelectionCleared();
                    } else if (finalAdapter.selectedFiles.size() == 1) {
                        finalAdapter.callbackActivity.onSingleSelected(finalAdapter.selectedFiles);
                    } else {
                        finalAdapter.callbackActivity.onMultipleSelected(finalAdapter.selectedFiles);
                    }

                    // This check runs independently of the count branch, so a one-file list that
                    // is fully selected gets both onSingleSelected and onAllSelected.
                    if (finalAdapter.selectedFiles.size() == finalAdapter.files.size()) {
                        finalAdapter.callbackActivity.onAllSelected();
                    }
                }

                break;
            default:
                // Any mode other than 0 and 1 repeats the theme-picker logic on the person-package
                // types, using the adapter's themes list.
                com.dorrador.bigbang.ocr.person.ui.ThemeBean themeBeanTemp =
                        (com.dorrador.bigbang.ocr.person.ui.ThemeBean) this.target;
                if (!themeBeanTemp.select) {
                    themeBeanTemp.select = true;
                    com.dorrador.bigbang.ocr.person.views.ThemeAdapter adapterTemp =
                            (com.dorrador.bigbang.ocr.person.views.ThemeAdapter) this.adapter;
                    String themePath = themeBeanTemp.themePath;
                    adapterTemp.listener.onThemeSelected(themePath);
                } else {
                    themeBeanTemp.select = false;
                }

                com.dorrador.bigbang.ocr.person.views.ThemeAdapter adapterTemp =
                        (com.dorrador.bigbang.ocr.person.views.ThemeAdapter) this.adapter;

                Iterator iteratorTemp = adapterTemp.themes.iterator();

                while (iteratorTemp.hasNext()) {
                    ((com.dorrador.bigbang.ocr.person.ui.ThemeBean) iteratorTemp.next()).select = false;
                }
                int legalPositionTemp = position;
                if (legalPositionTemp < adapterTemp.themes.size()) {
                    ((com.dorrador.bigbang.ocr.person.ui.ThemeBean) adapterTemp.themes.get(legalPositionTemp)).select = true;
                }

                adapterTemp.notifyDataSetChanged();
                break;
        }
    }
}
