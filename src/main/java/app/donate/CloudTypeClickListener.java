/*
 * Handles a click on one of the three radio buttons of a CloudTypeDialog, with action naming the
 * button. Actions 0 and 1 select the first or second option, report that index to the dialog's
 * listener and close the dialog, while any other value selects the third option and opens a
 * confirmation dialog instead.
 */
package app.donate;

import android.view.View;

import app.tasks.ActionClickListener;
import app.tasks.DialogUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class CloudTypeClickListener implements View.OnClickListener {
    public final int action;
    public final CloudTypeDialog dialog;

    public CloudTypeClickListener(CloudTypeDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        int type = action;
        CloudTypeDialog dialog = this.dialog;
        // Each case checks its own button and unchecks the other two by hand, so only one stays
        // checked; the listener is optional and skipped when null.
        switch (type) {
            case 0:
                dialog.radioFirst.setChecked(true);
                dialog.radioSecond.setChecked(false);
                dialog.radioThird.setChecked(false);
                if (dialog.listener != null) {
                    dialog.listener.onTypeSelected(0);
                }
                dialog.dismiss();
                break;
            case 1:
                dialog.radioSecond.setChecked(true);
                dialog.radioFirst.setChecked(false);
                dialog.radioThird.setChecked(false);
                if (dialog.listener != null) {
                    dialog.listener.onTypeSelected(1);
                }
                dialog.dismiss();
                break;
            default:
                dialog.radioThird.setChecked(true);
                dialog.radioFirst.setChecked(false);
                dialog.radioSecond.setChecked(false);
                // The third option neither reports to dialog.listener nor dismisses here; it only
                // opens a second dialog whose button is wired to an ActionClickListener built with
                // this listener.
                DialogUtils.buildDialog(dialog.context,dialog.context.getString(R.string.cloud_type_2), dialog.context.getString(R.string.cloud_close_dsp), dialog.context.getString(R.string.cloud_type_2), dialog.context.getString(R.string.dialog_cancel), null, 3, new ActionClickListener(this, 15), null, false);
                break;
        }
    }
}
