/*
 * Bottom sheet for choosing how files are sorted, kept in MMKV as file_sort_type (create_time,
 * modify_time or name) and file_sort_asc. Six radio buttons stand for the six pairs of type and
 * direction, and a second group, radioGroupBtn, is kept on the same position. loadSortState reads
 * storage into sortType and sortAscending and checks the matching pair. A checked radio makes
 * onCheckedChanged write the pair back, ask the listener to refresh and close the dialog. The
 * clicks handled in onClick either switch the type or flip the direction, then reload the radios
 * and refresh without closing.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import app.settings.MultiTargetHandler;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;

public final class SortDialog2 extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public final RadioGroup radioGroupBtn;
    /**
     * Position n, counted from 1, is: 1 create time descending, 2 create time ascending, 3 modify
     * time descending, 4 modify time ascending, 5 name ascending, 6 name descending.
     */
    public final int[] radioIds = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5, R.id.radio_6};
    /**
     * Same order as radioIds, so one position checks the matching button in radioGroupBtn.
     */
    public final int[] radioBtnIds = {R.id.radio_1_btn, R.id.radio_2_btn, R.id.radio_3_btn, R.id.radio_4_btn, R.id.radio_5_btn, R.id.radio_6_btn};

    public final RadioGroup radioGroup;
    /**
     * Cast to FolderClassifyCallback before each refresh, so it must be one; any other
     * implementation makes those casts throw.
     */
    public final SortItemClickListener listener;
    /**
     * Mirrors file_sort_type after loadSortState; onClick compares against it to decide whether a
     * type switch also resets the direction.
     */
    public String sortType;
    public boolean sortAscending;
    /**
     * position is 1-based, from 1 to 6. Any other value throws ArrayIndexOutOfBoundsException.
     */
    public final void checkRadio(int position) {
        this.radioGroup.check(this.radioIds[position - 1]);
        this.radioGroupBtn.check(this.radioBtnIds[position - 1]);
    }

    /**
     * Same 1-based range as checkRadio, but it moves only radioGroupBtn, so onCheckedChanged can
     * call it without checking radioGroup again.
     */
    public final void checkRadioBtn(int btnIndex) {
        this.radioGroupBtn.check(this.radioBtnIds[btnIndex - 1]);
    }

    public final void loadSortState() {
        int index;
        MMKV mmkv = (MMKV) MultiTargetHandler.sInstance.target;
        // With nothing stored the dialog falls back to create_time descending, which checks
        // position 1.
        this.sortType = mmkv.decodeString("file_sort_type", "create_time");
        this.sortAscending = mmkv.decodeBool("file_sort_asc", false);
        String savedType = this.sortType;

        // 0 = modify time, 1 = create time, 2 = name
        switch (savedType) {
            case "modify_time":
                index = 0;
                break;
            case "create_time":
                index = 1;
                break;
            case "name":
                index = 2;
                break;
            default:
                // An unrecognised stored type leaves both groups as they were, since no case below
                // checks anything for it.
                index = -1;
                break;
        }

        // The listener is removed while checking, because a programmatic check would otherwise run
        // onCheckedChanged, rewriting storage, refreshing the list and dismissing the dialog.
        this.radioGroup.setOnCheckedChangeListener(null);
        switch (index) {
            case 0:
                if (this.sortAscending) {
                    this.checkRadio(4);
                } else {
                    this.checkRadio(3);
                }
                break;
            case 1:
                if (this.sortAscending) {
                    this.checkRadio(2);
                } else {
                    this.checkRadio(1);
                }
                break;
            case 2:
                if (this.sortAscending) {
                    // For name, ascending is position 5 and descending is 6, the reverse of the
                    // two time types, where descending comes first.
                    this.checkRadio(5);
                } else {
                    this.checkRadio(6);
                }
                break;
            default:
                break;
        }
        // Reattached even when nothing was checked, so later user taps are handled again.
        this.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets the type and direction for the checked position and mirrors it to
        // radioGroupBtn; for name sorting the reported value is file_name while the stored type is
        // name.
        if (checkedId == R.id.radio_1) {
            VCodeTracker.instance.reportFmFolderBtn("create_time");
            this.sortType = "create_time";
            this.sortAscending = false;
            this.checkRadioBtn(1);
        } else {
            if (checkedId == R.id.radio_2) {
                VCodeTracker.instance.reportFmFolderBtn("create_time");
                this.sortType = "create_time";
                this.sortAscending = true;
                this.checkRadioBtn(2);
            } else if (checkedId == R.id.radio_3) {
                VCodeTracker.instance.reportFmFolderBtn("modify_time");
                this.sortType = "modify_time";
                this.sortAscending = false;
                this.checkRadioBtn(3);
            } else if (checkedId == R.id.radio_4) {
                VCodeTracker.instance.reportFmFolderBtn("modify_time");
                this.sortType = "modify_time";
                this.sortAscending = true;
                this.checkRadioBtn(4);
            } else if (checkedId == R.id.radio_5) {
                VCodeTracker.instance.reportFmFolderBtn("file_name");
                this.sortType = "name";
                this.sortAscending = true;
                this.checkRadioBtn(5);
            } else if (checkedId == R.id.radio_6) {
                VCodeTracker.instance.reportFmFolderBtn("file_name");
                this.sortType = "name";
                this.sortAscending = false;
                this.checkRadioBtn(6);
            }
        }

        // Reached for any checkedId; an unknown id stores the current fields unchanged and still
        // refreshes and dismisses.
        MultiTargetHandler.sInstance.putString("file_sort_type", this.sortType);
        MultiTargetHandler.sInstance.putBoolean("file_sort_asc", this.sortAscending);
        FolderClassifyCallback callback = (FolderClassifyCallback) this.listener;
        // Both keys are written before refreshAfterSync, so a refresh that reads them gets the new
        // order.
        callback.refreshAfterSync();
        this.dismiss();
    }

    @Override
    public final void onClick(View view) {
       if (view.getId() == R.id.close) {
            this.cancel();
       } else {
            int clickedId = view.getId();

            SortItemClickListener listener = this.listener;
            if (clickedId == R.id.name_layout) {
                VCodeTracker.instance.reportFmFolderBtn("file_name");
                MultiTargetHandler.sInstance.putString("file_sort_type", "name");
                // Switching to name from another type starts it ascending, while clicking the
                // current type keeps its stored direction. sortType here is the value from the
                // last load, not the key just written.
                if (!this.sortType.equals("name")) {
                    MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
                }
                // Reloads so sortType, sortAscending and the radios reflect what was just stored;
                // the listener is detached during the reload, so no dismissal follows.
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            } else if (view.getId() == R.id.name) {
                // Toggles the stored direction without touching the stored type. The fallback here
                // is false, matching loadSortState, so with nothing stored the
                // first toggle writes true.
                boolean sortAscending = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", !sortAscending);
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            } else if (view.getId() == R.id.create_time_layout) {
                VCodeTracker.instance.reportFmFolderBtn("create_time");
                MultiTargetHandler.sInstance.putString("file_sort_type", "create_time");
                if (!this.sortType.equals("create_time")) {
                    MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
                }
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            } else if (view.getId() == R.id.create_time) {
                // Same direction toggle as the name branch, with false as the fallback.
                boolean sortAscending = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", !sortAscending);
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            } else if (view.getId() == R.id.modify_time_layout) {
                VCodeTracker.instance.reportFmFolderBtn("modify_time");
                MultiTargetHandler.sInstance.putString("file_sort_type", "modify_time");
                if (!this.sortType.equals("modify_time")) {
                    MultiTargetHandler.sInstance.putBoolean("file_sort_asc", true);
                }
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            } else if (view.getId() == R.id.modify_time) {
                boolean sortAscending = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
                MultiTargetHandler.sInstance.putBoolean("file_sort_asc", !sortAscending);
                this.loadSortState();
                ((FolderClassifyCallback) listener).refreshAfterSync();
            }
       }
    }

    public SortDialog2(Context context, SortItemClickListener listener) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        this.listener = listener;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sort_select_layout, null);
        this.setContentView(dialogView);
        this.radioGroup = dialogView.findViewById(R.id.radio_group);
        this.radioGroupBtn = dialogView.findViewById(R.id.radio_group_btn_bg);
        this.radioGroup.findViewById(R.id.close).setOnClickListener(this);
        // Attached before loadSortState, which detaches it and attaches it again around its own
        // checks.
        this.radioGroup.setOnCheckedChangeListener(this);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = screenWidth;
        // -2 is WRAP_CONTENT: the sheet spans the full screen width, is as tall as its content and
        // is anchored to the bottom.
        layoutParams.height = -2;
        this.getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // Runs last so the radios show the stored sort when the dialog first opens.
        this.loadSortState();
    }

}
