package theme;

/** Told when a theme (skin) package has loaded, so the listener can repaint with it. */
public interface ThemeListener {
    void onThemeUpdate();
}
