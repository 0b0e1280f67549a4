package classify;

import com.dorrador.bigbang.ocr.file.ui.fragment.DownloadEndCallback;

/**
 * The action the classify fragment runs after its folders have been downloaded: target is the
 * share/copy type (0 share, 1 copy, 2 merge, 3 open word) and files the downloaded folders.
 */
public final class FolderMoveAction implements DownloadEndCallback {
    public Object fragment;
    public Object target;
    public Object files;
}
