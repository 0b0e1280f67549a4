/*
 * Click handler for a share-to app entry that hands its ResolveInfo to the dialog held by the
 * adapter's click listener holder. The holder's kind picks the route: 0 goes to handleItemClick,
 * and any other kind goes to handleResentItemClick.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialogHolder;

public final class ShareToClickListener implements View.OnClickListener {
    public final ShareToAdapter adapter;
    public final ResolveInfo resolveInfo;

    public ShareToClickListener(ShareToAdapter shareToAdapter, ResolveInfo resolveInfo) {
        this.adapter = shareToAdapter;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final void onClick(View view) {
        // The holder is used without a null check, so the adapter's clickListener must be set
        // before any entry can be clicked.
        CustomShareToDialogHolder holder = this.adapter.clickListener;
        ResolveInfo info = this.resolveInfo;
        int kind = holder.kind;
        CustomShareToDialog obj = holder.dialog;
        switch (kind) {
            case 0:
                CustomShareToDialog.handleItemClick(obj, info);
                break;
            default:
                CustomShareToDialog.handleResentItemClick(obj, info);
        }
    }
}
