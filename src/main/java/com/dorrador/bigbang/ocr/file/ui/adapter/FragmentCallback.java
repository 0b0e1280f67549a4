/*
 * Single-method callback that receives a ScanFileItemFragment.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileItemFragment;

public interface FragmentCallback {

    void setFragment(ScanFileItemFragment scanFileItemFragment);
}
