/*
 * Toggles a folder file's selection in the adapter, passing the holder so its display can update.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

public final class FolderHolderClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final FolderHolder holder;
    public final int type;

    public FolderHolderClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, FolderHolder holder, int type) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Every type value does the same thing: it calls toggleSelect with this file and holder.
        switch (type) {
            case 0: {
                adapter.toggleSelect(file, holder);
                break;
            }
            default: {
                adapter.toggleSelect(file, holder);
                break;
            }
        }
    }
}
