package lib.app.ocr.core.file.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

/**
 * Confirm of the card screen's rename dialog: renames the pages' folder to the entered name unless
 * another folder already has it, and shows the new name as the title.
 */
public final class RenameConfirmListener implements View.OnClickListener {
    public final CardsCollectionActivity activity;
    public final FolderEditDialog.Builder builder;
    public final Folder target;

    public RenameConfirmListener(CardsCollectionActivity activity, FolderEditDialog.Builder builder, Folder target) {
        this.activity = activity;
        this.builder = builder;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final String name = builder.getEditView().getText().toString().trim();
        // An empty name changes nothing; the dialog stays open.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!name.equals(target.getName()) && activity.folders != null) {
            for (Folder folder : activity.folders) {
                if (name.equals(folder.getName())) {
                    ToastUtils.show(R.string.folder_name_already_exists);
                    return;
                }
            }
        }
        target.setName(name);
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BusinessFileManager.folderManager().rename(target);
            }
        });
        activity.title = name;
        activity.presenter.title = name;
        activity.setTitleText(name);
        builder.cancelDialog();
    }
}
