/*
 * Reacts to a page selection in the A4 adjust screen by updating the activity's shared state and
 * syncing the views that depend on it. For each selection it posts a page state to the view model,
 * records lastPosition, chooses selectedIndex and refreshes the page UI. It then moves the table
 * result fragment to a table page that belongs to the selected group. Finally, it starts a colour
 * application for the new page's group when that group's first file reports apply-colour status 0.
 * All state it reads and writes lives on the activity.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class A4PageChangeListener implements RvViewPageChangeListener.PageChangeCallback {

    public final A4AdjustActivity activity;

    public A4PageChangeListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(View view, int nwPos) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Page state is posted only when the page differs from lastPosition. "0" means the first
        // page, "2" the last or only page, and "1" a middle page. A null list posts nothing.
        if (nwPos != a4AdjustActivity.lastPosition) {
            A4AdjustViewModel a4AdjustViewModel = a4AdjustActivity.viewModel;
            ArrayList<ScanFile> arrayList = a4AdjustActivity.scanFiles;
            Objects.requireNonNull(a4AdjustViewModel);
            if (arrayList != null) {
                if (arrayList.size() > 1) {
                    if (nwPos == 0) {
                        a4AdjustViewModel.pageState.postValue("0");
                    } else if (nwPos == arrayList.size() - 1) {
                        a4AdjustViewModel.pageState.postValue("2");
                    } else {
                        a4AdjustViewModel.pageState.postValue("1");
                    }
                } else {
                    a4AdjustViewModel.pageState.postValue("2");
                }
            }
        }
        // lastPosition is updated only after the comparison above. Selecting the same page again
        // therefore skips the page-state post but still runs everything below.
        a4AdjustActivity.lastPosition = nwPos;
        // An item of view type 2 uses its own position as selectedIndex. Any other type defers to
        // resolveSelectedIndex(), so selectedIndex can differ from nwPos.
        if (a4AdjustActivity.itemAdapter.getItemViewType(nwPos) == 2) {
            a4AdjustActivity.selectedIndex = nwPos;
        } else {
            a4AdjustActivity.selectedIndex = a4AdjustActivity.resolveSelectedIndex();
        }
        a4AdjustActivity.updatePageUi();
        // The table sync runs only when both the table fragment and its file list exist.
        if (!(a4AdjustActivity.tableFragment == null || a4AdjustActivity.tableScanFiles == null)) {
            // Maps each file of the selected group to its index in tableScanFiles and drops files
            // that are not found (indexOf gives -1). Example: group files at table indexes 3 and 4
            // give [3, 4].
            ArrayList<ScanFile> groupFiles = a4AdjustActivity.cardAdapter.getGroupFiles(a4AdjustActivity.selectedIndex);
            ArrayList arrayList2 = new ArrayList();
            Iterator<ScanFile> it = groupFiles.iterator();
            while (it.hasNext()) {
                int indexOf = a4AdjustActivity.tableScanFiles.indexOf(it.next());
                if (indexOf >= 0 && indexOf < a4AdjustActivity.tableScanFiles.size()) {
                    arrayList2.add(Integer.valueOf(indexOf));
                }
            }
            // An empty index list means the group has no table page, so the fragment's selection
            // is reset instead.
            if (!arrayList2.isEmpty()) {
                TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = a4AdjustActivity.tableFragment;
                Objects.requireNonNull(tableSlideRecognitionResultFragment);
                if (!arrayList2.isEmpty()) {
                    Iterator it2 = arrayList2.iterator();
                    // If the fragment's currentPosition already equals any of the group's indexes,
                    // the loop breaks and nothing scrolls. Otherwise, once all indexes are
                    // checked, the fragment moves to the first one. Example: indexes [3, 4] with
                    // currentPosition 1 set pageNumber to 4 and scroll by an offset of 2.
                    while (true) {
                        if (!it2.hasNext()) {
                            int intValue = ((Integer) arrayList2.get(0)).intValue();
                            if (intValue != tableSlideRecognitionResultFragment.currentPosition && intValue >= 0 && intValue < tableSlideRecognitionResultFragment.scanFiles.size()) {
                                // pageNumber is one-based, hence the + 1.
                                tableSlideRecognitionResultFragment.pageNumber = intValue + 1;
                                tableSlideRecognitionResultFragment.scrollByOffset(intValue - tableSlideRecognitionResultFragment.currentPosition, false);
                            }
                            break;
                        } else {
                            Integer num = (Integer) it2.next();
                            if (num.intValue() >= 0 && num.intValue() < tableSlideRecognitionResultFragment.scanFiles.size() && num.intValue() == tableSlideRecognitionResultFragment.currentPosition) {
                                break;
                            }
                        }
                    }
                }
            } else {
                a4AdjustActivity.tableFragment.resetSelection();
            }
        }
        // Colour is applied to the group at nwPos, not selectedIndex, and only if that group
        // exists, is non-empty and its first file's status is 0. The first file's colour is used
        // for the whole group, and the page position and activity.callback are passed along.
        if (a4AdjustActivity.cardAdapter.getGroupCount() > nwPos && a4AdjustActivity.cardAdapter.getGroupFiles(nwPos) != null && a4AdjustActivity.cardAdapter.getGroupFiles(nwPos).size() > 0 && a4AdjustActivity.cardAdapter.getGroupFiles(nwPos).get(0).getApplyColorStatus() == 0) {
            ((A4AdjustViewModel) a4AdjustActivity.viewModel).applyColor(a4AdjustActivity.cardAdapter.getGroupFiles(nwPos).get(0).getColor(), a4AdjustActivity.cardAdapter.getGroupFiles(nwPos), null, nwPos, a4AdjustActivity.callback);
        }
    }
}
