/*
 * Commands that the text result fragments send to their host for selection, paging, titles,
 * loading, editing and result lists; TextSlideActionTask calls setActionsEnabled so the host
 * mirrors the fragment's select-all state.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import java.util.HashMap;
import java.util.List;

public interface TextResultActions {
    void clearSelection();
    void setSlideAdapter(SlideTextEditRunnable editRunnable);
    void exitSelectionMode();
    void setTitleText(String title);
    void refreshView();
    void setPageIndex(int index);
    void setActionsEnabled(boolean enabled);
    void dismissLoading();
    void setItemChecked(int position, boolean checked);
    void removeItem(int position);
    HashMap getSelectionMap();
    void setSelectionMode(boolean enabled);
    void setResults(List results);
    void onPageSwitched(int position);
    void onPanelCollapsed();
    void onShrinkClicked();
    void onDisplayModeChanged(int position, boolean fullText);
    void setEditMode(boolean enabled);
    void onFileNameChanged(String name);
}
