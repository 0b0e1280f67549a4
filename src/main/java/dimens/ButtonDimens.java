package dimens;

import com.dorrador.bigbang.ocr.R;

/**
 * The corner radii of the vivo button backgrounds (OS 3.0 style), as dimension resources;
 * ThemeIconUtils scales them by the system fillet level.
 */
public final class ButtonDimens {
    public static final int torviria_vcore_large_btn_bg_radius_rom30 = R.dimen.torviria_vcore_large_btn_bg_radius_rom30;
    public static final int torviria_vcore_new_large_btn_bg_radius_rom30 = R.dimen.torviria_vcore_new_large_btn_bg_radius_rom30;
    public static final int torviria_vcore_small_btn_bg_radius_rom30 = R.dimen.torviria_vcore_small_btn_bg_radius_rom30;
    public static final int torviria_vcore_alternate_btn_bg_radius_rom30 = R.dimen.torviria_vcore_alternate_btn_bg_radius_rom30;

    private ButtonDimens() {
    }
}
