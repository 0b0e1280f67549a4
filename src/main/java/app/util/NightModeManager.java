package app.util;

/**
 * The web pages' night-mode state, one per process (instance, made by the first V5 web view). The
 * pages are shown in the day theme (page theme type 0).
 */
public final class NightModeManager {
    public static volatile NightModeManager instance;
}
