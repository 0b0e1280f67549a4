/*
 * A Runnable that routes to scan/main in document-scan mode, but only while the fragment is
 * visible.
 */
package app.main.fragment.actions;

import app.report.VcodePrefs;

import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.xiaojinzi.component.impl.Router;

public final class OpenDocumentScan implements Runnable {
    public final MainFragment fragment;

    public OpenDocumentScan(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        MainFragment mainFragment = fragment;
        if (mainFragment.isVisible()) {
            // Source and scan mode are written to VcodePrefs before navigating; when the fragment
            // is hidden, neither the prefs nor the route change.
            VcodePrefs.setVcodeSource("1");
            VcodePrefs.setScanMode("doc");
            Router.with(mainFragment.getActivity()).hostAndPath("scan/main").putString("document_type", "doc_scan").putInt("document_position", 0).forward();
        }
    }
}
