package lib.app.ocr.core.file.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.scan.file.business.ScanFileUtils;
import lib.app.ocr.core.file.ui.contract.CardsCollectionView;
import presenter.BasePresenter;

/**
 * Presenter of the card-merge screen. The long jobs are tasks run on the thread pool; their
 * results reach the view on the main thread.
 */
public class CardsCollectionPresenter extends BasePresenter {
    public RenameTask renameTask;
    public PdfExportTask exportTask;
    /**
     * The pages being merged and the card title, set by CardMergeTask.
     */
    public ArrayList<ScanFile> scanFiles;
    public String title;

    public CardsCollectionPresenter(CardsCollectionView view) {
        this.view = view;
    }

    public final CardsCollectionView getView() {
        return (CardsCollectionView) view;
    }

    /**
     * Runs on the main thread, and only while a view is attached.
     */
    public final void postToView(final ViewAction action) {
        ThreadUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CardsCollectionView v = getView();
                if (v != null) {
                    action.run(v);
                }
            }
        });
    }

    public interface ViewAction {
        void run(CardsCollectionView view);
    }

    /**
     * Stores the colour filter (0 original, 1 light, 2 heighten, 3 gray, 4 soft) on every page and
     * saves the pages; the view then reloads them.
     */
    public void applyFilter(final int filterType, final ArrayList<ScanFile> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        CardsCollectionView v = getView();
        if (v != null) {
            v.showDialog();
        }
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (ScanFile file : files) {
                    file.setColor(filterType);
                    BusinessFileManager.pictureManager().updateFile(file);
                }
                postToView(new ViewAction() {
                    @Override
                    public void run(CardsCollectionView view) {
                        view.dismissDialog();
                        view.onFilesLoaded(files);
                    }
                });
            }
        });
    }

    /**
     * A content URI through the app's file provider, readable by the app the file is shared to.
     */
    public Uri getShareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * Shares every page's image at once through the system chooser.
     */
    public void shareImages(Activity activity, List<ScanFile> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (ScanFile file : files) {
            uris.add(getShareUri(activity, new File(ScanFileUtils.getScanFilePath(file))));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Saves the pages as a document under the given name: the pages' folder takes the name, or a
     * new folder is made for them when they have none.
     */
    public void saveAsDocument(RecyclerView recyclerView, final String documentName, final ArrayList<ScanFile> files) {
        if (files == null || files.isEmpty() || TextUtils.isEmpty(documentName)) {
            return;
        }
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Folder folder = ScanFileUtils.createOrUpdateFolder(files, documentName, null, false, 0);
                if (folder == null) {
                    LogUtils.e(true, "CardsCollection", "saveAsDocument: no folder");
                    return;
                }
                if (!documentName.equals(folder.getName())) {
                    folder.setName(documentName);
                    BusinessFileManager.folderManager().rename(folder);
                }
                ToastUtils.show(R.string.save_success);
            }
        });
    }
}
