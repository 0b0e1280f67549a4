/*
 * Plain holder of app-wide settings. The static instance must be assigned before AccountController
 * is first created, because its constructor reads instance.context.
 */
package app.mirafen;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public String[] names;
    public Context context;
    public boolean debugEnabled;
    public boolean reportEnabled;
    public boolean loggingEnabled;
    public boolean testMode;
    public boolean cacheEnabled;

    public static AppConfig instance;

    public Map<String, Object> extras = new HashMap<>();

    public AppConfig() {
    }
}
