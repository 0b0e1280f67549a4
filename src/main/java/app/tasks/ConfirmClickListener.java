/*
 * Button callbacks for tip dialogs with a check box, chosen by type. Type 0 records that the
 * mobile-data tip need not show again when the box is checked, then always proceeds. Types 1, 2
 * and others set "close_word_remind_dialog" and open the file at argument through a
 * SearchActivity, a WordCompleteActivity or a FolderClassifyFragment. For those types this happens
 * only when the box is checked.
 */
package app.tasks;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import app.settings.MultiTargetHandler;

import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.WordCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

/**
 * 勾选提示弹框的按钮回调
 */
public final class ConfirmClickListener extends CheckedClickListener {
    public final Object target;

    /**
     * Holds a Context for type 0, or a file path String for every other type.
     */
    public final Object argument;
    public final int type;

    /**
     * kind 1 opens via SearchActivity, 2 via WordCompleteActivity, and any other value via
     * FolderClassifyFragment.
     */
    public ConfirmClickListener(int kind, String path, Object target) {
        this.type = kind;
        this.target = target;
        this.argument = path;
    }

    /**
     * Always type 0; the context is later used to reach the default SharedPreferences.
     */
    public ConfirmClickListener(Context context, MobileDataTipHelper helper) {
        this.type = 0;
        this.argument = context;
        this.target = helper;
    }

    @Override
    public final void onToggle(View v, boolean checked) {
        switch (type) {
            case 0:
                // The static flag updates the in-memory state at once, and apply() writes the
                // preference asynchronously. onProceed then runs whether or not the box was
                // checked.
                if (checked) {
                    MobileDataTipHelper.skipMobileDataTip = Boolean.TRUE;
                    PreferenceManager.getDefaultSharedPreferences((Context) this.argument).edit()
                            .putBoolean("key_no_need_show_mobile_data_tip", true).apply();
                }
                ((MobileDataTipHelper) this.target).onProceed();
                break;
            case 1:
                // Unchecked does nothing in this branch, so the file is neither opened nor the
                // reminder flag set.
                if (checked) {
                    MultiTargetHandler.sInstance.putBoolean("close_word_remind_dialog", true);
                    ((SearchActivity) this.target).openFile((String) this.argument);
                }
                break;
            case 2:
                if (checked) {
                    MultiTargetHandler.sInstance.putBoolean("close_word_remind_dialog", true);
                    ((WordCompleteActivity) this.target).openWordFile((String) this.argument);
                }
                break;
            default:
                if (checked) {
                    MultiTargetHandler.sInstance.putBoolean("close_word_remind_dialog", true);
                    FolderClassifyFragment.callOpenWordFile((FolderClassifyFragment) this.target, (String) this.argument);
                }
                break;
        }
    }
}
