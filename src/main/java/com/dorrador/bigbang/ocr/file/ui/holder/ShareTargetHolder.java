/*
 * Passes the row view to BaseHolder, parameterised by ShareBean, and adds no fields or lookups of
 * its own.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.ui.adapter.BaseHolder;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;

public class ShareTargetHolder extends BaseHolder<ShareBean> {

    public ShareTargetHolder(View itemView) {
        super(itemView);
    }
}
