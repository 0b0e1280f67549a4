/*
 * Click listener whose kind selects one reaction to a dialog button. Most kinds report a
 * popup-button event to VCodeTracker under a fixed name. Kind 0 opens the payment comparison web
 * page from the pay sheet. Kind 3 finishes every tracked activity and ends the process. Kinds 23
 * and 24 dismiss the permission-purpose dialog.
 */
package ui.callback;

import app.tasks.PermissionPurposeDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import api.PayConstants;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.activity.SettingActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.HWSignatureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.LinkedList;

import com.dorrador.bigbang.ocr.pay.PayDialogViews;
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView;

public final class ViewActionListener implements View.OnClickListener {
    /**
     * Picks the case in onClick; any value above 28 falls to the default case, which reports
     * dialog_del_cancel.
     */
    public final int kind;
    public ViewActionListener(int kind) {
        this.kind = kind;
    }
    @Override
    public final void onClick(View v) {
        Activity act;
        //noinspection ALL
        switch (kind) {
            // Both the pay sheet's context reference and its referent are checked first, so
            // nothing is reported or opened once that context is gone.
            case 0:
                Reference value = PayDialogViews.contextRef;
                //noinspection ConstantConditions
                if (value != null && value.get() != null) {
                    // The tap is reported before the page is opened, so it is counted even if
                    // opening the page throws.
                    VCodeTracker.INSTANCE.reportPaymentBtn("permission_comparison");
                    PayLayoutView.openWebPage((Context) PayDialogViews.contextRef.get(), PayConstants.comparisonPage, "");
                }
                break;
            // The logout dialog's cancel only records the tap; no other state is changed here.
            case 1:
                boolean cloudSettingShown = MainActivity.cloudSettingShown;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_cancel");
                break;
            case 2:
                boolean cloudSettingShownCopy = MainActivity.cloudSettingShown;
                break;
            // Exit button on the second user-agreement notice; the report must come first because
            // the process is ended below.
            case 3:
                boolean flag = MainActivity.cloudSettingShown;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_usragr_second_note_exit");
                // Every activity held by ActivityStack is finished with its transition set to
                // none, so the screens close without animating before the process stops.
                LinkedList destroy = ActivityStack.getInstance().getActivities();
                Iterator begin = destroy.iterator();
                while(begin.hasNext()) {
                    Activity obj = (Activity) begin.next();
                    act = obj;
                    act.finish();
                    act.overridePendingTransition(0, 0);
                }

                // System.exit(0) ends the process, so the break after it is never reached.
                System.exit(0);
                break;
            case 4:
                String guideTag = NewGuideActivity.SAMPLE_IMAGE_PATH;
                break;
            case 5:
                int settingValue = SettingActivity.DEFAULT_VALUE;
                break;
            case 6:
                int initialPosition = RecycleBinActivity.INITIAL_POSITION;
                break;
            // Kinds 8 to 10 serve the A4 adjust screen's dialogs; 9 and 10 report the same
            // delete-cancel name, so the reports cannot tell them apart.
            case 7:
                int defaultIndex = SyncCloudActivity.DEFAULT_INDEX;
                break;
            case 8:
                int a4RephotoFlag = A4AdjustActivity.DEFAULT_FLAG;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                break;
            case 9:
                int a4DeleteFlag = A4AdjustActivity.DEFAULT_FLAG;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                break;
            case 10:
                int a4SecondDeleteFlag = A4AdjustActivity.DEFAULT_FLAG;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                break;
            case 11:
                int a4Flag = A4AdjustActivity.DEFAULT_FLAG;
                break;
            // Kinds 12 and 13 are the color adjust screen's rephoto and delete cancels and report
            // the same event names as the A4 screen's.
            case 12:
                int colorRephotoState = ColorAdjustActivity.DEFAULT_STATE;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                break;
            case 13:
                int colorDeleteState = ColorAdjustActivity.DEFAULT_STATE;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                break;
            case 14:
                int colorState = ColorAdjustActivity.DEFAULT_STATE;
                break;
            case 15:
                int signatureResult = HWSignatureActivity.DEFAULT_RESULT;
                break;
            // Delete cancel on the office transform folder screen.
            case 16:
                int folderValue = OfficeTransformFolderActivity.DEFAULT_VALUE;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                break;
            // Rephoto cancel on the old-picture result screen; kind 18 makes no report.
            case 17:
                int oldPicRephotoId = OldPicResultActivity.DEFAULT_COMPLETE_ID;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                break;
            case 18:
                int oldPicId = OldPicResultActivity.DEFAULT_COMPLETE_ID;
                break;
            // Kinds 19 and 20 are the paper erasure screen's rephoto and delete cancels.
            case 19:
                int erasureRephotoFlag = PaperErasureActivity.NO_FLAG;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                break;
            case 20:
                int erasureDeleteFlag = PaperErasureActivity.NO_FLAG;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                break;
            case 21:
                int erasureFlag = PaperErasureActivity.NO_FLAG;
                break;
            case 22:
                int completeValue = ScanCompleteActivity.DEFAULT_INT;
                break;
            // Kinds 23 and 24 close the permission-purpose dialog and make no report.
            case 23:
                int compareValue = ScanCompleteActivity.DEFAULT_INT;
                PermissionPurposeDialog.dismissPermissionDialog();
                break;
            case 24:
                int fileListUnlockValue = ScanFileListActivity.defaultValue;
                PermissionPurposeDialog.dismissPermissionDialog();
                break;
            // Rephoto cancel on the scanned file list screen.
            case 25:
                int fileListRephotoValue = ScanFileListActivity.defaultValue;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                break;
            case 26:
                int fileListValue = ScanFileListActivity.defaultValue;
                break;
            case 27:
                int searchCode = SearchActivity.DEFAULT_CODE;
                break;
            case 28:
                int sortValue = SortActivity.NONE_VALUE;
                break;
            // Catches kind 29 and every other kind not listed above, so an unexpected kind still
            // reports a delete cancel.
            default:
                int sortDeleteValue = SortActivity.NONE_VALUE;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
        }

    }
}
