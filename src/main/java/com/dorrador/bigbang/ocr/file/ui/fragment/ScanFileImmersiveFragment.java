/*
 * Plugs scan files into the shared immersive viewer, showing each file through the thumbnail path
 * ScanUtils gives for it.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scanutil.ScanUtils;

public class ScanFileImmersiveFragment extends ImmersiveFragment<ScanFile> {
    /**
     * The image shown is the file's thumbnail path.
     */
    @Override
    public final String getImageUrl(ScanFile file) {
        return ScanUtils.getThumbPath(file);
    }
}
