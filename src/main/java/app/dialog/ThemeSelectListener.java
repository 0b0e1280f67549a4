package app.dialog;

// callback interface receiving a theme name
public interface ThemeSelectListener {
    /**
     * Held by ThemeSettingDialog in its listener field.
     */
    void onThemeSelected(String name);
}
