package config;

/**
 * Start-up value the scan module's ModuleApp reads in onCreate, which loads this class then.
 */
public class StartupConfig {
    public static String value;
}
