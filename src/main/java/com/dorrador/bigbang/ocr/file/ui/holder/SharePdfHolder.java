/*
 * ScanFile-typed holder that only forwards its item view to BaseHolder and adds no behavior of its
 * own.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.ui.adapter.BaseHolder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public class SharePdfHolder extends BaseHolder<ScanFile> {

    public SharePdfHolder(View itemView) {
        super(itemView);
    }
}
