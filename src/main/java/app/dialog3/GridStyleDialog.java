/*
 * Lets the user switch between list and grid display, stored as the MMKV flag is_grid_style.
 * show() reads the stored flag and checks the matching button in both radio groups before the
 * dialog appears. A checked change then writes the flag, keeps gridGroup in step, reports the new
 * style, calls setRecyclerViewStyle on the callback's fragment and closes the dialog.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import app.settings.MultiTargetHandler;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;

public final class GridStyleDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public FolderClassifyCallback fragment;
    public RadioGroup listGroup;
    public RadioGroup gridGroup;
    /**
     * Index 0 holds the list button and index 1 the grid button in both arrays; each needs at
     * least two entries and must be assigned before show() runs.
     */
    public int[] listIds;
    public int[] gridIds;

    @Override
    public final void show() {
        MMKV mmkv = (MMKV) MultiTargetHandler.sInstance.target;
        boolean isGridStyle = mmkv.decodeBool("is_grid_style", false);
        if (isGridStyle) {
            this.listGroup.check(this.listIds[1]);
            this.gridGroup.check(this.gridIds[1]);
        } else {
            this.listGroup.check(this.listIds[0]);
            this.gridGroup.check(this.gridIds[0]);
        }

        super.show();
    }

    public GridStyleDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than radio_1 or radio_2 writes nothing, yet the code below still reports,
        // restyles and dismisses using whatever is already stored.
        if (checkedId == R.id.radio_1) {
            MultiTargetHandler.sInstance.putBoolean("is_grid_style", false);
            this.gridGroup.check(this.gridIds[0]);
        } else if (checkedId == R.id.radio_2) {
            MultiTargetHandler.sInstance.putBoolean("is_grid_style", true);
            this.gridGroup.check(this.gridIds[1]);
        }

        FolderClassifyCallback fragment = this.fragment;
        // Read back from storage rather than taken from checkedId, so the report and restyle
        // follow the stored flag.
        boolean isGridStyle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false);
        VCodeTracker.INSTANCE.reportFmFolderBtn(isGridStyle ? "thumb" : "list");
        fragment.fragment.setRecyclerViewStyle();
        this.dismiss();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.close) {
            this.cancel();
        }

    }
}
