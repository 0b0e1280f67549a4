/*
 * Shows a popup with three actions (new folder, import PDF, import photo) and sends each tap to
 * the folder fragment reached through the listener. The constructor inflates the layout and wires
 * all three buttons to this window's onClick. onClick dismisses first and then dispatches by view
 * id. The PDF branch checks the fragment's available space first and, when it is low, asks the top
 * activity to show a no-space dialog instead of importing.
 */
package app.file.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.DialogHolder;
import app.common.ShowNoSpaceDialogTask;
import app.file.listener.FolderRefHolderAlt;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import app.session.ActivityStack;

import java.util.Objects;

public class AddPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Declares no methods: onClick casts the instance to FolderRefHolderAlt to reach its fragment,
     * so callers must pass that type.
     */
    public interface Listener {
    }

    public Listener listener;
    public TextView newFolderButton;
    public TextView importPdfButton;
    public TextView importPhotoButton;

    public AddPopupWindow(@NonNull Context context, @NonNull Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.add_popup_layout, null);
        newFolderButton = view.findViewById(R.id.new_folder);
        newFolderButton.setOnClickListener(this);
        importPdfButton = view.findViewById(R.id.import_pdf);
        importPdfButton.setOnClickListener(this);
        importPhotoButton = view.findViewById(R.id.import_photo);
        importPhotoButton.setOnClickListener(this);
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        // Dismissed before dispatching, so the popup closes even when the listener is null or no
        // id matches.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
		FolderRefHolderAlt folderRefHolderAlt = (FolderRefHolderAlt) listener;
		if (id == R.id.new_folder) {
			folderRefHolderAlt.fragment.createNewFolder();
		} else if (id == R.id.import_pdf) {
			// The limit is 1024 * 1024 * 10 = 10,485,760 in availableSpace's units; below it the
			// import does not start.
			if (folderRefHolderAlt.fragment.availableSpace < 1024 * 1024 * 10L) {
				Dialog dialog = DialogHolder.dialog;
				// The no-space dialog is shown only when the held dialog is absent or not showing,
				// so repeated taps don't stack dialogs.
				if (dialog == null
						|| !dialog.isShowing()) {
					Activity activity = ActivityStack.getInstance()
							.getTopActivity();

					if (activity != null) {
						// runOnUiThread creates the dialog on the top activity's main thread; with
						// no activity on the stack nothing appears.
						activity.runOnUiThread(
								new ShowNoSpaceDialogTask(activity,null));
					}
				}
			} else {
				Objects.requireNonNull(PdfImportTask2.getInstance());
				// Clears the previous import folder before a new import starts.
				PdfImportTask2.pdfDirectoryId = "";
				folderRefHolderAlt.fragment.startImportPdf("doc_scan", 300);
			}
		} else if (id == R.id.import_photo) {
			FolderClassifyFragment.importPhoto(((FolderRefHolderAlt)listener).fragment);
		}
    }
}
