/*
 * Shows one of three choices as selected by swapping check-icon drawables taken from ThemeManager.
 * Callers must assign all three static ImageView fields before calling updateCheckIcons, because
 * it dereferences each of them.
 */
package file.ui.dialog;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.R;

import app.resource.ThemeManager;

public class CheckIconHelper {

    /**
     * Static, so one value is shared by every caller in the process.
     */
    public static int checkedIndex;

    @SuppressLint("StaticFieldLeak")
    public static ImageView firstCheck;

    @SuppressLint("StaticFieldLeak")
    public static ImageView secondCheck;

    @SuppressLint("StaticFieldLeak")
    public static ImageView thirdCheck;

    // 0、1、-1 分别选中第一、第二、第三个图标
    public static void updateCheckIcons(int selectedIndex) {
        // Any index other than 0, 1 or -1 leaves all three icons showing the unselected drawable.
        firstCheck.setImageDrawable(ThemeManager.getInstance().getDrawable(selectedIndex == 0 ? R.drawable.ck_selected : R.drawable.ck_unselect));
        secondCheck.setImageDrawable(ThemeManager.getInstance().getDrawable(selectedIndex == 1 ? R.drawable.ck_selected : R.drawable.ck_unselect));
        thirdCheck.setImageDrawable(ThemeManager.getInstance().getDrawable(selectedIndex == -1 ? R.drawable.ck_selected : R.drawable.ck_unselect));
    }

    public interface CheckIconListener {
        void onCheckChanged(int index);
    }

}
