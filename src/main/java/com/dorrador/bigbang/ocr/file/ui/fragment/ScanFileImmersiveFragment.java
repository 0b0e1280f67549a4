package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scanutil.ScanUtils;

public class ScanFileImmersiveFragment extends ImmersiveFragment<ScanFile> {
    /**
     * Each item must be a ScanFile, or the cast throws ClassCastException. The image shown is the
     * file's thumbnail path.
     */
    @Override
    public final String getImageUrl(Object obj) {
        ScanFile file = (ScanFile) obj;
        return ScanUtils.getThumbPath(file);
    }
}
