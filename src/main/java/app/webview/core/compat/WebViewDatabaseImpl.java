package app.webview.core.compat;

import android.content.Context;
import android.webkit.WebViewDatabase;

import com.vivo.v5.interfaces.IWebViewDatabase;

/**
 * Saved form and login data of the system web view, held by the platform.
 */
public final class WebViewDatabaseImpl implements IWebViewDatabase {
    public static WebViewDatabaseImpl instance;

    private final WebViewDatabase database;

    public WebViewDatabaseImpl(Context context) {
        database = WebViewDatabase.getInstance(context);
    }

    @Override
    public void clearFormData() {
        database.clearFormData();
    }

    @Override
    public void clearHttpAuthUsernamePassword() {
        database.clearHttpAuthUsernamePassword();
    }

    @Override
    public void clearUsernamePassword() {
        database.clearUsernamePassword();
    }

    @Override
    public boolean hasFormData() {
        return database.hasFormData();
    }

    @Override
    public boolean hasHttpAuthUsernamePassword() {
        return database.hasHttpAuthUsernamePassword();
    }

    @Override
    public boolean hasUsernamePassword() {
        return database.hasUsernamePassword();
    }
}
