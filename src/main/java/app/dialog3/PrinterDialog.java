/*
 * Bottom sheet for choosing between a small and a big printer item, held as selectedType 0 for
 * small and 1 for big. Tapping an item only changes the selection inside the dialog. Confirm
 * closes the dialog and, when a host is set, calls restoreChromeVisibility, stores the type under
 * select_printer_type, refreshes the title and pager pages, and queues on the view model every
 * page flagged as having an A4 image. Close only dismisses and calls restoreChromeVisibility.
 */
package app.dialog3;

import android.view.Gravity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.settings.MultiTargetHandler;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActionHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.view.PrinterItemView;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;

public final class PrinterDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; without a host, close and confirm just dismiss, and a confirmed choice is not
     * stored.
     */
    public A4AdjustActionHandler host;
    /**
     * 0 selects the small item and 1 the big one; updateSelection treats any value other than 1 as
     * the small item.
     */
    public int selectedType;
    public final ImageView closeButton;
    public final PrinterItemView bigItem;
    public final ImageView confirmButton;
    public final PrinterItemView smallItem;

    public PrinterDialog(A4AdjustActivity activity) {
        super(activity, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_printer_layout, null);
        setContentView(dialogView);
        this.closeButton = (ImageView)this.findViewById(R.id.close_button);
        this.confirmButton = (ImageView)dialogView.findViewById(R.id.confirm_button);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.smallItem = (PrinterItemView)dialogView.findViewById(R.id.item_printer_small);
        this.bigItem = (PrinterItemView)dialogView.findViewById(R.id.item_printer_big);
        this.smallItem.setOnClickListener(this);
        this.bigItem.setOnClickListener(this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.MyDialogStyle);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Reads the display width so the window can span the whole screen; height -2 is
        // WRAP_CONTENT, so the sheet is only as tall as its content.
        WindowManager windowManager = (WindowManager)activity.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // No dimming behind the sheet, so the activity stays fully visible while the user chooses.
        window.setDimAmount(0.0F);
        // This later call overrides the earlier setCancelable(true), so the back key does not
        // cancel the dialog.
        this.setCancelable(false);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            // Dismissed before the host check, so the dialog closes even when no host is set.
            this.dismiss();
            if (this.host != null) {
                A4AdjustActionHandler handler = this.host;
                A4AdjustActivity.restoreChromeVisibility(handler.activity);
            }
        } else {
            A4AdjustActionHandler host;
            if (view.getId() == R.id.confirm_button) {
                this.dismiss();
                if (this.host != null) {
                    host = this.host;
                    // The value chosen through the item views; it is stored only here on confirm,
                    // never when an item is tapped.
                    int selectedType = this.selectedType;

                    A4AdjustActivity activity = host.activity;
                    A4AdjustActivity.restoreChromeVisibility(activity);
                    MultiTargetHandler.sInstance.putInt("select_printer_type", selectedType);
                    activity.updatePrinterTitle();
                    // Pages are refreshed from the activity's file list before the loop below
                    // queues files on the view model.
                    activity.pagerAdapter.updatePages(activity.fileList);

                    ArrayList fileList = activity.fileList.getAllFiles();

                    // Only pages that already have an A4 image are processed again
                    for (Object value : fileList) {
                        ScanFile file = (ScanFile) value;
                        // Compares against 1 exactly; any other flag value leaves the file out of
                        // the queue.
                        if (file.getHaveA4Image() == 1) {
                            ((A4AdjustViewModel) activity.viewModel).addPendingFile(file);
                        }
                    }
                }
            } else if (view.getId() == R.id.item_printer_small) {
                // Tapping the item that is already selected returns early and skips the redraw.
                if (this.selectedType == 0) {
                    return;
                }
                this.selectedType = 0;
                this.updateSelection();
            } else if (view.getId() == R.id.item_printer_big) {
                if (this.selectedType == 1) {
                    return;
                }
                this.selectedType = 1;
                this.updateSelection();
            }
        }
    }

    /**
     * Syncs the selected state of both item views with selectedType and does nothing while either
     * view is null; the views match selectedType only after this runs.
     */
    public final void updateSelection() {
        if (this.smallItem != null && this.bigItem != null) {
            if (this.selectedType == 1) {
                this.bigItem.setSelected(true);
                this.smallItem.setSelected(false);
            } else {
                this.bigItem.setSelected(false);
                this.smallItem.setSelected(true);
            }
        }
    }
}
