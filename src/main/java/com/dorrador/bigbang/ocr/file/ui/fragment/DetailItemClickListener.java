/*
 * Runnable that delivers a string to the fragment when run: mode 0 passes it to updateFolderName
 * and any other mode to showTipMessage. The fragment and text are captured once at construction
 * and used unchanged.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

public final class DetailItemClickListener implements Runnable {
    public final FolderClassifyFragment fragment;
    public final String text;
    public final int mode;

    public DetailItemClickListener(FolderClassifyFragment fragment, String text, int i) {
        mode = i;
        this.fragment = fragment;
        this.text = text;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FolderClassifyFragment.updateFolderName(this.fragment,this.text);
                return;
            default:
                FolderClassifyFragment.showTipMessage(fragment,text);
                return;
        }
    }
}
