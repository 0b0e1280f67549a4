/*
 * View contract that receives a list of file info entries to display.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.util.List;

import mvp.view.DialogView;

public interface FileInfoView extends DialogView {
    void showFileInfo(List<FileInfoBean> fileInfoList);
}
