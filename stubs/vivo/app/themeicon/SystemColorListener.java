// Stand-in for vivo's ROM theme-icon listeners (vivo.app.themeicon): told the system colours change.
package vivo.app.themeicon;

public interface SystemColorListener {
    void onChange(int lightColor, int darkColor);

    void onThemeColorReset();
}
