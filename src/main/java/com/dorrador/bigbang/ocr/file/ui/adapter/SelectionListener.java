package com.dorrador.bigbang.ocr.file.ui.adapter;

import java.util.List;

/**
 * 选择状态回调
 */
public interface SelectionListener {

    /**
     * Every method except unSelected receives the current image list.
     */
    void unSelected();

    void selectedSingle(List imageList);

    void selectedMultiple(List imageList);

    void allSelected(List imageList);

}
