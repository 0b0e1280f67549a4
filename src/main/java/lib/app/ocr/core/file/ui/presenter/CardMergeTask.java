package lib.app.ocr.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import lib.app.ocr.core.file.ui.contract.CardsCollectionView;

/**
 * Takes the pages to merge into one card sheet and its title, then gives the pages to the view,
 * which lays them out side by side.
 */
public final class CardMergeTask implements Runnable {
    public final CardsCollectionPresenter presenter;
    public final ArrayList<ScanFile> scanFiles;
    public final String title;

    public CardMergeTask(CardsCollectionPresenter presenter, ArrayList<ScanFile> scanFiles, String title) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.title = title;
    }

    @Override
    public final void run() {
        presenter.scanFiles = scanFiles;
        presenter.title = title;
        // Nothing to lay out without pages.
        if (scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        presenter.postToView(new CardsCollectionPresenter.ViewAction() {
            @Override
            public void run(CardsCollectionView view) {
                view.setTitleText(title);
                view.onFilesLoaded(scanFiles);
            }
        });
    }
}
