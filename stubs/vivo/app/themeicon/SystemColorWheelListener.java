// Stand-in for vivo's ROM theme-icon listeners (vivo.app.themeicon): told the system colour wheel changes.
package vivo.app.themeicon;

public interface SystemColorWheelListener {
    void onChange(int[] colors);

    void onThemeColorReset();
}
