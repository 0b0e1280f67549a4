/*
 * Collects PDF files from the media store and from two fixed external-storage directories, sorts
 * them with FileTimeDescComparator, and hands the list to the view. Collecting and sorting run on
 * whatever thread runs the task. Only the view call is posted to the host's mainHandler.
 */
package app.scan.task;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.file.share.task.FileTimeDescComparator;
import app.file.share.task.FolderListUtils;
import app.scan.callback.FileInfoView;

public class LoadPdfFilesTask implements Runnable {
    public final Context context;
    public final MainThreadPresenter host;

    public LoadPdfFilesTask(MainThreadPresenter host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = this.context;
        List<FileInfoBean> result = getFileInfoBeans(context);
        FileTimeDescComparator fileTimeDescComparator = new FileTimeDescComparator();
        // noinspection unchecked
        Collections.sort(result, fileTimeDescComparator);
        host.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The view is checked when the posted code runs; with no view, the result is
                // dropped.
                if (LoadPdfFilesTask.this.host.view != null) {
                    ((FileInfoView) LoadPdfFilesTask.this.host.view).showFileInfo(result);
                }
            }
        });
    }

    private List<FileInfoBean> getFileInfoBeans(Context context) {
        List<FileInfoBean> result = new ArrayList<>();

        // Only the path column and the id at index 0 of this projection are read below.
        String[] projection = {"_id", "mime_type", "_size", "date_modified", "_data"};
        // Selects rows whose _data path ends with .pdf.
        String selections = "(" + "_data" + " LIKE '%.pdf')";
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selections, null, null);
        try {
            // The column index is looked up once; if the query returns a null cursor, no rows are
            // read.
            int dataIndex = cursor != null ? cursor.getColumnIndexOrThrow("_data") : 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String pdfPath = cursor.getString(dataIndex);
                    int id = cursor.getInt(0);
                    FileInfoBean bean = FolderListUtils.fileToBean(new File(pdfPath));
                    bean.setId(id);
                    result.add(bean);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Files from these two fixed directories are appended after the media store rows; nothing
        // here removes entries that appear in both.
        String qqFilePath = "/sdcard/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";
        List<FileInfoBean> qqFiles = FolderListUtils.listPdfFiles(qqFilePath);
        result.addAll(qqFiles);

        String weChatFilePath = "/sdcard/Android/data/com.tencent.mm/MicroMsg/Download/";
        List<FileInfoBean> weChatFiles = FolderListUtils.listPdfFiles(weChatFilePath);
        result.addAll(weChatFiles);

        return result;
    }
}
