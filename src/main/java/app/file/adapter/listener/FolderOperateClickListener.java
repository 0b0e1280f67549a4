/*
 * Opens an action dialog for a folder in the classify list. It inflates the operate layout into a
 * dialog and shows the folder's cover, name and item count. The rename, remove and delete rows are
 * wired to FolderActionListener instances that share one MultiHandler and the dialog. The host
 * fragment comes from the adapter's FolderClassifyCallback, and the MultiHandler is built from
 * that fragment and the file. Once the content is set, the dialog window is restyled and stretched
 * to the display width.
 */
package app.file.adapter.listener;

import android.view.Gravity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.dialog3.FolderActionListener;
import file.ui.dialog.DialogDismissClickListener;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.resource.ThemeManager;

import java.util.List;
import java.util.Objects;

public final class FolderOperateClickListener implements android.view.View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final int position;

    @Override
    public final void onClick(android.view.View v) {
        ScanFolderFileAdapter adapter = this.adapter;
        ScanFolderFile file = this.file;
        // Without a file or the adapter's folder-screen listener the tap does nothing.
        if (file != null) {
            FolderClassifyCallback callback = adapter.getListener();
            if (callback != null) {
                FolderClassifyFragment fragment = callback.fragment;
                FragmentActivity activity = fragment.getActivity();
                // All three action rows below share this one handler; each row passes its own code
                // (0, 1 or 2) together with the file and the dialog.
                MultiHandler operateListener = new MultiHandler(fragment, file, 9);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_folder_operate, null);
                AlertDialog dialog = AppUtils.showConfiguredDialog(new AlertDialog.Builder(activity, R.style.dialog_style), true, dialogView);
                // The close button gets a listener holding this dialog, so tapping it dismisses
                // the dialog.
                dialogView.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialog));
                ImageView coverView = (ImageView) dialogView.findViewById(R.id.normal_folder_cover);
                // A local status of 1 selects the private folder cover; any other value gets the
                // regular folder logo.
                if (file.getLocalStatus() == 1) {
                    coverView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.private_folder));
                } else {
                    coverView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.folder_logo));
                }
                TextView nameView = (TextView) dialogView.findViewById(R.id.folder_name);
                TextView countView = (TextView) dialogView.findViewById(R.id.folder_count);
                nameView.setText(file.getName());
                // Files whose parent is this folder and the folder's child folders are counted
                // together, and a null result counts as 0. For example, 3 files and 2 folders
                // display 5, followed by the fixed unit suffix.
                List fileList = ScanFileUtils.getScanFileDao().queryScanFileByParentId(file.getId());
                List folderList = ScanFileUtils.getFolderDao().queryChildFolders(file.getId());
                countView.setText((fileList != null ? fileList.size() : 0) + (folderList != null ? folderList.size() : 0) + "\u9879");
                View renameView = dialogView.findViewById(R.id.rename);
                renameView.setOnClickListener(new FolderActionListener(operateListener, file, dialog, 0));
                View removeView = dialogView.findViewById(R.id.remove);
                removeView.setOnClickListener(new FolderActionListener(operateListener, file, dialog, 1));
                dialogView.findViewById(R.id.delete).setOnClickListener(new FolderActionListener(operateListener, file, dialog, 2));
                // The separators line1 and line3 are shown and hidden together with the rename and
                // remove rows.
                View line1 = dialogView.findViewById(R.id.line1);
                View line3 = dialogView.findViewById(R.id.line3);
                // 根目录下的私密文件夹不可重命名或移动
                if (file.getLocalStatus() == 1 && Objects.equals(file.getParentFileId(), "")) {
                    renameView.setVisibility(View.GONE);
                    removeView.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                } else {
                    renameView.setVisibility(View.VISIBLE);
                    removeView.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                }
                Window window = dialog.getWindow();
                // The window, the AppTipDialog style, a transparent colour and the "window"
                // service name are passed to the helper; its result is cast to WindowManager and
                // may be null.
                WindowManager manager = (WindowManager) AppUtils.applyWindowStyle(window, R.style.AppTipDialog,
                        android.R.color.transparent, "window");
                DisplayMetrics metrics = new DisplayMetrics();
                // The metrics are filled from the default display only when a manager came back.
                if (manager != null) {
                    manager.getDefaultDisplay().getMetrics(metrics);
                }
                int widthPixels = metrics.widthPixels;
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The width is set to the full display width, so on a 1080-pixel-wide screen the
                // dialog is 1080 pixels wide and spans edge to edge.
                attributes.width = widthPixels;
                window.setAttributes(attributes);
                // The dialog is anchored to the bottom of the screen.
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public FolderOperateClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }
}
