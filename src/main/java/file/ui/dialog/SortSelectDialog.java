/*
 * Bottom-anchored, full-width dialog for choosing one of six sort modes: creation time, modify
 * time or name, each ascending or descending. The choice lives in MMKV under file_sort_type and
 * file_sort_asc, is loaded into sortType and sortAsc, and is shown on two parallel radio groups. A
 * pick in the radio group saves both values, asks the listener to sort and closes the dialog,
 * while the key and direction clicks handled in onClick save, reload and sort but leave it open.
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;

/**
 *
 * @说明: 排序
 */
public class SortSelectDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Must be a FolderClassifyFragment.SortListener, since every sort call casts to it.
     */
    public SortSelectListener listener;
    /**
     * Key loaded from or saved to file_sort_type; the code handles "create_time", "modify_time"
     * and "name".
     */
    public String sortType;
    public boolean sortAsc;
    /**
     * Position i-1 holds the id for index i, matching radioBtnIds position for position, so one
     * index selects the same entry in both groups.
     */
    public int[] radioIds = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5, R.id.radio_6};
    public int[] radioBtnIds = {R.id.radio_1_btn, R.id.radio_2_btn, R.id.radio_3_btn, R.id.radio_4_btn, R.id.radio_5_btn, R.id.radio_6_btn};
    public RadioGroup radioGroup;
    public RadioGroup radioBtnGroup;
    public final Context context;

    public SortSelectDialog(@NonNull Context context, @NonNull SortSelectListener listener) {
        super(context, R.style.dialog_style);
        this.listener = listener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sort_select_layout, null);
        setContentView(view);
        radioGroup = view.findViewById(R.id.radio_group);
        radioBtnGroup = view.findViewById(R.id.radio_group_btn_bg);
        // The close view is looked up inside the radio group, so the layout must place it there.
        radioGroup.findViewById(R.id.close).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Full screen width and content height, pinned to the bottom by the gravity set next.
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // Runs last, after both groups are found and the listener set, because it reads and
        // re-wires them.
        loadSortState();
    }

    /**
     * Index is 1-based: 1 checks radio_1 and radio_1_btn; values outside 1 to 6 throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void checkSortRadio(int index) {
        radioGroup.check(radioIds[index - 1]);
        radioBtnGroup.check(radioBtnIds[index - 1]);
    }

    /**
     * Syncs only the button group, for use where the radio group already holds the user's pick.
     */
    public final void checkSortButton(int index) {
        radioBtnGroup.check(radioBtnIds[index - 1]);
    }

    public final void loadSortState() {
        sortType = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "create_time");
        sortAsc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
        // Detached so the checks below do not run onCheckedChanged, which would save, sort and
        // dismiss.
        radioGroup.setOnCheckedChangeListener(null);
        switch (sortType) {
            case "create_time":
                if (sortAsc) {
                    checkSortRadio(2);
                } else {
                    checkSortRadio(1);
                }
                break;
            case "modify_time":
                if (sortAsc) {
                    checkSortRadio(4);
                } else {
                    checkSortRadio(3);
                }
                break;
            // For name, ascending maps to index 5 and descending to 6, the reverse order of the
            // two time keys.
            case "name":
                if (sortAsc) {
                    checkSortRadio(5);
                } else {
                    checkSortRadio(6);
                }
                break;
            // An unrecognized stored key checks nothing, leaving whichever radios were already
            // checked.
            default:
                break;
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // PluginAgent receives the event first with the same arguments.
        PluginAgent.onCheckedChanged(this, group, checkedId);
        // Each radio sets key and direction, reports the key and mirrors the pick on the button
        // group; e.g. radio_4 gives modify_time ascending and checkSortButton(4).
        if (checkedId == R.id.radio_1) {
            EventReporter.instance.reportFmBtn("create_time");
            sortType = "create_time";
            sortAsc = false;
            checkSortButton(1);
        } else if (checkedId == R.id.radio_2) {
            EventReporter.instance.reportFmBtn("create_time");
            sortType = "create_time";
            sortAsc = true;
            checkSortButton(2);
        } else if (checkedId == R.id.radio_3) {
            EventReporter.instance.reportFmBtn("modify_time");
            sortType = "modify_time";
            sortAsc = false;
            checkSortButton(3);
        } else if (checkedId == R.id.radio_4) {
            EventReporter.instance.reportFmBtn("modify_time");
            sortType = "modify_time";
            sortAsc = true;
            checkSortButton(4);
        } else if (checkedId == R.id.radio_5) {
            EventReporter.instance.reportFmBtn("file_name");
            sortType = "name";
            sortAsc = true;
            checkSortButton(5);
        } else if (checkedId == R.id.radio_6) {
            EventReporter.instance.reportFmBtn("file_name");
            sortType = "name";
            sortAsc = false;
            checkSortButton(6);
        }
        ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_type", sortType);
        ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", sortAsc);
        ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        // Reached for any id, even one matching no branch, in which case the unchanged fields are
        // saved and sorted before closing.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (v.getId() == R.id.close) {
            // Closing through cancel() saves nothing and calls no sort.
            cancel();
        } else if (v.getId() == R.id.name_layout) {
            EventReporter.instance.reportFmBtn("file_name");
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_type", "name");
            if (!sortType.equals("name")) {
                ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", true);
            }
            // Reloads both fields and re-checks radios with the listener detached, so the dialog
            // stays open; sort then uses the reloaded fields.
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        } else if (v.getId() == R.id.name) {
            boolean asc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", !asc);
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        } else if (v.getId() == R.id.create_time_layout) {
            EventReporter.instance.reportFmBtn("create_time");
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_type", "create_time");
            if (!sortType.equals("create_time")) {
                ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", true);
            }
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        } else if (v.getId() == R.id.create_time) {
            boolean asc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", !asc);
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        } else if (v.getId() == R.id.modify_time_layout) {
            EventReporter.instance.reportFmBtn("modify_time");
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_type", "modify_time");
            if (!sortType.equals("modify_time")) {
                ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", true);
            }
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, sortAsc);
        } else if (v.getId() == R.id.modify_time) {
            boolean asc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
            ((MMKV) MultiTargetHandler.sInstance.target).encode("file_sort_asc", !asc);
            // Passes !asc, the value just saved, instead of the reloaded sortAsc.
            loadSortState();
            ((FolderClassifyFragment.SortListener) listener).sort(sortType, !asc);
        }
    }

    public interface SortSelectListener {
    }
}
