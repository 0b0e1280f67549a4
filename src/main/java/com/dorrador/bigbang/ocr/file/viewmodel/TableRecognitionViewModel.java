/*
 * Holds the pages of a table-recognition screen and turns a recognition result into text. Pages
 * are read from scanFiles by index through getFile, which guards both saveH5Content and any caller
 * from bad indexes. Saving rich text and exporting run as tasks through runTask. buildTableText
 * walks the grid row by row and writes one tab-terminated entry per visited cell, letting merged
 * cells span their range only once. Failures are logged and turned into localized messages on
 * messageLiveData.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.common.base.bean.TableCell;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.ocr.core.file.task.ExportTableTask;
import app.scan.ocr.core.file.task.SaveH5ContentTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 表格识别 viewModel
 */
public class TableRecognitionViewModel extends BaseViewModel {

    private static final String TAG = "TableRecognitionViewModel";

    public static final int zero = 0;

    public final MutableLiveData<ArrayList<ScanFile>> filesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Folder> folderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> eventLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * 当前页面展示的文件
     */
    public final MutableLiveData<ScanFile> fileLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> saveLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> h5LiveData = new MutableLiveData<>();

    /**
     * Holds the Application passed to the constructor, which lives as long as the process, hence
     * the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public ArrayList<ScanFile> scanFiles;
    public boolean isRunning = false;
    public long startTime;

    public TableRecognitionViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    /**
     * Uses postValue, so it can be called from a background task; the raw error goes only to the
     * log.
     */
    public static void showExcelError(TableRecognitionViewModel model, String error) {
        Log.e(TAG, error);
        model.messageLiveData.postValue(model.getString(R.string.toast_create_excel_fail));
    }

    public final void showClipError(String error) {
        Log.e(TAG, error);
        messageLiveData.postValue(getString(R.string.clip_failed));
    }

    public final ScanFile getFile(int page) {
        // Returns null when scanFiles is unset or the page is out of range; with three files, page
        // 3 or -1 gives null.
        if (scanFiles != null && page >= 0 && page < scanFiles.size()) {
            return scanFiles.get(page);
        } else {
            return null;
        }
    }

    /**
     * 保存 H5 的富文本内容
     *
     * @param content 待保存的富文本
     */
    public void saveH5Content(String content, int page) {
        ScanFile file = getFile(page);
        // Without a file, nothing is saved and no task is started.
        if (file == null) {
            Log.e(TAG, "saveH5Content get null file");
            return;
        }
        runTask(new SaveH5ContentTask(this, file, content));
    }

    /**
     * 将表格识别结果转换为制表符分隔的文本
     *
     * @param result 识别结果
     */
    public final String buildTableText(TableRecg result, int rows, int cols) {
        StringBuilder builder = new StringBuilder();

        // 标记是否访问过，防止重复拼接文本
        boolean[][] marker = new boolean[rows][cols];
        // 复用同一个对象，循环生成单元格位置对象
        Point pos = new Point();

        // Each visited position adds its text and one tab, and each row ends with a newline.
        // Positions already marked by a merged cell add nothing, not even a tab. In a 2x2 grid
        // where (0,0) holds "A" merged over columns 0 to 1, and row 1 holds "c" and "d", the
        // output is "A\t\nc\td\t\n".
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (marker[i][j]) {
                    continue;
                }
                pos.set(i, j);
                // The lookup relies on Point equality by coordinates, with x as row and y as
                // column; the reused object is only a lookup key and is never stored.
                TableCell cell = result.map.get(pos);
                // An empty position still gets its tab, so the columns that follow keep their
                // place.
                if (cell == null) {
                    marker[i][j] = true;
                } else {
                    // 先处理文本
                    if (cell.word != null) {
                        int size = cell.word.size();
                        for (int w = 0; w < size; w++) {
                            // 句子
                            List<Object> word = cell.word.get(w);
                            // Entries with five or fewer elements are skipped because the text is
                            // taken from index 4; the words of one cell are joined with no
                            // separator.
                            if (word == null || word.size() <= 4) {
                                continue;
                            }
                            // 文本内容
                            String text = word.get(4).toString();
                            // 去掉最后一段末尾的换行符
                            if (w == size - 1 && text.endsWith("\n")) {
                                // Only one trailing newline is removed, and only from the cell's
                                // last entry, so the cell's text cannot break the row line.
                                text = text.substring(0, text.length() - 1);
                            }
                            builder.append(text);
                        }
                    }

                    // 再处理合并单元格的情况
                    if (cell.merge && cell.row_col != null && cell.row_col.size() == 4) {
                        // row_col 依次为起始行、结束行、起始列、结束列
                        int rowStart = cell.row_col.get(0);
                        // Every position in the inclusive range is marked, so later positions
                        // covered by the merge are skipped without a tab.
                        int rowEnd = cell.row_col.get(1);
                        int colStart = cell.row_col.get(2);
                        int colEnd = cell.row_col.get(3);
                        for (int row = rowStart; row <= rowEnd; row++) {
                            for (int col = colStart; col <= colEnd; col++) {
                                // Range entries outside the grid are ignored instead of indexing
                                // past the marker array.
                                if (row >= 0 && row < rows && col >= 0 && col < cols) {
                                    marker[row][col] = true;
                                }
                            }
                        }
                    } else {
                        // 没有合并或合并信息无效的情况
                        marker[i][j] = true;
                    }
                }
                builder.append("\t");
            }
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * 导出表格到Excel
     */
    public void exportTable() {
        runTask(new ExportTableTask(this));
    }
}
