package com.dorrador.bigbang.ocr.file.ui.fragment;

/**
 * What to do once the folders asked for by the classify fragment have been downloaded. It is
 * handed to the download listener (TaskHandler) as its primary value and kept on the fragment
 * until the download ends or is cancelled.
 */
public interface DownloadEndCallback {
}
