// Stand-in for vivo's ROM theme-icon listeners (vivo.app.themeicon): told the system corner radius changes.
package vivo.app.themeicon;

public interface SystemFilletListener {
    void onChange(int fillet, int filletLevel);

    void onFilletReset();
}
