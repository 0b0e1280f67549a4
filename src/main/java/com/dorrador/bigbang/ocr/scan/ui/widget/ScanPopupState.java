/*
 * Bare holder of a scanner popup's state: its window, the ScannerActivity, a ScannerItemAction, a
 * raw item list and the list's RecyclerView. It has no behaviour.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerItemAction;

import java.util.ArrayList;

public final class ScanPopupState {
    public PopupWindow popupWindow;
    public ScannerActivity activity;
    public ScannerItemAction menu;
    public ArrayList items;
    public RecyclerView recyclerView;
}
