/*
 * Lets DiffUtil compare list items that are plain Integers.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import androidx.recyclerview.widget.DiffUtil;

public final class IntDiffCallback extends DiffUtil.ItemCallback<Integer> {

    /**
     * Selects a branch in each comparison, but every branch compares the same way.
     */
    public final int mode;

    public IntDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean areContentsTheSame(Integer oldItem, Integer newItem) {
        switch (mode) {
            case 0:
                return oldItem.intValue() == newItem.intValue();
            default:
                return oldItem.intValue() == newItem.intValue();
        }
    }

    @Override
    public final boolean areItemsTheSame(Integer oldItem, Integer newItem) {
        switch (mode) {
            case 0:
                return oldItem.intValue() == newItem.intValue();
            default:
                return oldItem.intValue() == newItem.intValue();
        }
    }
}
