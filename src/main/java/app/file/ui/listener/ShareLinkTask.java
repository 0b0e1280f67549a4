/*
 * Runnable that opens a share dialog for a link from the document-reading JS bridge. It routes the
 * dialog's item clicks to a ShareLinkItemClickListener built with the same bridge and link.
 */
package app.file.ui.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocReadingActivity;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkTask implements Runnable {
    public final DocReadingActivity.DocReadingJsBridge owner;
    public final String link;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(link, "$link");
        Activity activity = owner.hostActivity;
        // hostActivity must be non-null when this runs, otherwise checkNotNull throws before any
        // dialog is built.
        Intrinsics.checkNotNull(activity);
        CustomShareToDialog dialog = new CustomShareToDialog(activity, true);
        dialog.setOnItemClick(new ShareLinkItemClickListener(owner, link));
        dialog.show();
    }

    public ShareLinkTask(DocReadingActivity.DocReadingJsBridge owner, String link) {
        this.owner = owner;
        this.link = link;
    }
}
