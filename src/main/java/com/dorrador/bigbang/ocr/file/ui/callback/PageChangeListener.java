/*
 * Callback that receives the selected page position and its view, which callers may pass as null.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.view.View;

public interface PageChangeListener {

    void onPageSelected(int position, View view);

}
