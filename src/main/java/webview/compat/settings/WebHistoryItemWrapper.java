package webview.compat.settings;

import android.graphics.Bitmap;
import android.webkit.WebHistoryItem;

import com.vivo.v5.interfaces.IWebHistoryItem;

/**
 * One entry of the system web view's history.
 */
public final class WebHistoryItemWrapper implements IWebHistoryItem {
    private final WebHistoryItem item;

    public WebHistoryItemWrapper(WebHistoryItem item) {
        this.item = item;
    }

    @Override
    public Bitmap getFavicon() {
        return item.getFavicon();
    }

    @Override
    public int getId() {
        return item.hashCode();
    }

    @Override
    public String getOriginalUrl() {
        return item.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public String getUrl() {
        return item.getUrl();
    }
}
